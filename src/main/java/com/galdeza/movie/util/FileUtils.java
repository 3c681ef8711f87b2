package com.galdeza.movie.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

public class FileUtils {

    /** The used and free space of the storage downloads go to, as a line to show. */
    public static String readSystem(Context context) {
        File root = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(root.getPath());
        long total = stat.getBlockCountLong() * stat.getBlockSizeLong();
        long free = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        return "已用" + Formatter.formatFileSize(context, total - free) + "，剩余" + Formatter.formatFileSize(context, free);
    }

    public static void deleteFile(File file) {
        DataCleanManager.deleteFile(file);
    }
}
