package com.galdeza.movie.util;

import java.io.File;

public class DataCleanManager {

    /** Deletes a file, or a folder's contents and the folder; null is allowed. */
    public static void deleteFile(File file) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static long getFolderSize(File file) throws Exception {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }
}
