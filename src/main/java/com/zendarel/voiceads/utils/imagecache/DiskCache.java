/*
 * Stores bitmaps as files ending in .cache under a subdirectory of the app's external or internal
 * cache directory, as chosen by a CacheConfig. The constructor trims old files first. readBitmap,
 * writeBitmap and getCacheFilePath then build one path from the config's directory and file name,
 * falling back to the default directory and the last url segment. Reads refresh a file's
 * modification time, and trimming deletes the oldest files first, so recently read images survive
 * longer. Free space is always measured on external storage, whichever location the config
 * selects.
 */
package com.zendarel.voiceads.utils.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.zendarel.voiceads.utils.AdLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

public class DiskCache {

    private Context context;
    private CacheConfig config;

    /**
     * Instantiates a new image file cache.
     *
     * @param context the context
     * @param config  the config
     */
    public DiskCache(Context context, CacheConfig config) {
        this.context = context;
        this.config = config;
        //CLEAR THE IMAGE CACHE IF IT'S TOO BIG
        trimCache(getCacheDirectory());
    }


    private int getAvailableSpaceMb() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Free bytes are available blocks times block size, computed in double to avoid int
        // overflow. For example, 5,000,000 blocks of 4096 bytes is 20,480,000,000 bytes, which
        // truncates to 19531 MB.
        double sdAvailSize = (double) stat.getAvailableBlocks()
                * (double) stat.getBlockSize();
        // ONE BINARY MEGABYTE EQUALS 1048576 BYTES
        int sdFreeMB = (int) (sdAvailSize / 1048576);
        return sdFreeMB;
    }


    private String getCacheDirectory() {
        String directoryName = config.getDirectory();
        if (TextUtils.isEmpty(directoryName)) {
            directoryName = config.getDefaultDirectory();
        }

        // External storage is used only when it is selected and getExternalCachePath returns a
        // non-empty path. Both null (not mounted) and empty (no cache dir) fall back to the
        // internal cache.
        if (config.getLocation() == CacheConfig.CacheLocation.EXTERNAL_CACHE && !TextUtils.isEmpty(getExternalCachePath())) {
            return getExternalCachePath()
                    + File.separator + directoryName;
        } else {
            return getInternalCachePath()
                    + File.separator + directoryName;
        }
    }

    private String getExternalCachePath() {
        String cacheDirectory = null;
        // Returns null when storage is not mounted and an empty string when it is mounted but has
        // no cache directory; callers test both cases with TextUtils.isEmpty.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null) {
                cacheDirectory = cacheDir.getPath();
            } else {
                cacheDirectory = "";
            }
        } else {
            AdLog.logWarning("Ad_Android_SDK", "get sdcard write permission failed!");
        }
        return cacheDirectory;
    }

    /**
     * The Class LastModifiedComparator.
     */
    private class LastModifiedComparator implements Comparator {

        /**
         * Orders files oldest first: an earlier lastModified sorts before a later one, and a null
         * first argument sorts first. This lets Arrays.sort in trimCache put the deletion
         * candidates at the front.
         */
        public int compareByModified(File f1, File f2) {
            if (f1 == null) {
                return -1;
            } else if (f2 == null) {
                return 1;
            } else if (f1.lastModified() > f2.lastModified()) {
                return 1;
            } else if (f1.lastModified() == f2.lastModified()) {
                return 0;
            }
            return -1;
        }

        @Override
        public int compare(Object object1, Object object2) {
            File file1 = (File) object1;
            File file2 = (File) object2;
            return (compareByModified(file1, file2));
        }
    }


    private String getInternalCachePath() {
        File cacheDir = context.getCacheDir();
        // When no cache directory exists this returns an empty string, so paths built on it begin
        // with the separator.
        if (cacheDir != null && !TextUtils.isEmpty(cacheDir.getPath())) {
            return cacheDir.getPath();
        } else {
            return "";
        }
    }

    /**
     * Trim cache.
     *
     * @param path the path
     * @return true, if is able to write into cache dir
     */
    private boolean trimCache(String path) {
        // The limit is 10 MB, used both for the summed size of .cache files and for the minimum
        // free space.
        int limit = 10;
        File directory = new File(path);
        // listFiles returns null for a directory that does not exist, so a missing or empty cache
        // directory returns false without trimming.
        File[] files = directory.listFiles();
        if (files == null || files.length == 0) {
            return false;
        }
        boolean isMountedAvailable = true;
        isMountedAvailable = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (!isMountedAvailable) {
            return false;
        }

        int dirSize = 0;
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().contains(".cache")) {
                dirSize += files[i].length();
            }
        }
        // Trimming starts when the .cache files exceed 10 × 1024 × 1024 = 10485760 bytes, or when
        // free space falls below 10 MB.
        if (dirSize > limit * 1024 * 1024
                || limit > getAvailableSpaceMb()) {

            // The count is based on all listed entries, not just .cache files. For 12 entries, 0.4
            // × 12 + 1 = 5.8 truncates to 5, so the five oldest entries are visited and those
            // named .cache are deleted.
            int removeFactor = (int) ((0.40 * files.length) + 1);
            Arrays.sort(files, new LastModifiedComparator());
            for (int j = 0; j < removeFactor; j++) {
                if (j >= files.length) {
                    return true;
                }
                if (files[j].getName().contains(".cache")) {
                    files[j].delete();
                }
            }
        }
        // Free space is measured again after any deletions; the method returns false if 10 MB or
        // less remains.
        if (limit >= getAvailableSpaceMb()) {
            isMountedAvailable = false;
        }
        return isMountedAvailable;
    }

    /**
     * Returns the text after the last slash, so a url ending in /img/b.png yields b.png.
     * String.split drops trailing empty strings, so a url ending in a slash yields the segment
     * before that slash, and a url without a slash is returned whole.
     */
    private String getFileName(String url) {
        String[] filePrefix = url.split("/");
        return filePrefix[filePrefix.length - 1];
    }

    public Bitmap readBitmap(String url) {
        String cacheDirectory = null;
        if (config.getLocation() == CacheConfig.CacheLocation.EXTERNAL_CACHE && !TextUtils.isEmpty(getExternalCachePath())) {
            cacheDirectory = getExternalCachePath();
        } else {
            cacheDirectory = getInternalCachePath();
        }
        String directory = config.getDirectory();
        if (TextUtils.isEmpty(directory)) {
            directory = config.getDefaultDirectory();
        }
        String fileName = config.getFileName();
        if (TextUtils.isEmpty(fileName)) {
            fileName = getFileName(config.getUrl());
        }

        // This is the layout writeBitmap writes to through getCacheDirectory. For example, a
        // config url ending in b.png maps to the cache dir, then the directory, then b.png.cache.
        String cacheFilePath = cacheDirectory + File.separator + directory + File.separator + fileName + ".cache";
        if (TextUtils.isEmpty(cacheFilePath)) {
            return null;
        }
        File file = new File(cacheFilePath);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(cacheFilePath);
            if (bitmap != null) {
                // Updating the modification time makes trimCache's oldest-first order treat this
                // file as recently used.
                this.touchFile(cacheFilePath);
                return bitmap;
            }
            // A file that exists but will not decode is deleted, so the loader downloads it again
            // next time.
            file.delete();
        }
        return null;
    }

    public void writeBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // Writes are skipped when free external space is under 10 MB, the same threshold
            // trimCache uses.
            if (10 > getAvailableSpaceMb()) {
                AdLog.logNotice("Ad_Android_SDK", "Insufficient storage space, please free storage manually!");
                return;
            }
            OutputStream fOut;
            String fileName = config.getFileName();
            if (TextUtils.isEmpty(fileName)) {
                fileName = getFileName(config.getUrl());
            }
            fileName += ".cache";
            String cacheDirectory = getCacheDirectory();
            File cacheDir = new File(cacheDirectory);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File f = new File(cacheDirectory + File.separator + fileName);
            try {
                f.createNewFile();
                fOut = new FileOutputStream(f);
                // The format is chosen by a substring of the config url, with png checked first. A
                // url containing neither gets no compress call, which leaves the created file
                // empty; readBitmap later fails to decode that file and deletes it.
                if (config.getUrl().contains("png")) {
                    // PNG is lossless and ignores the quality value; for JPEG, 100 is the highest
                    // quality.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                } else if (config.getUrl().contains("jpg")) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                }
                fOut.flush();
                fOut.close();
            } catch (FileNotFoundException e) {
                // Failures are only logged, and the caller receives no signal that the write did
                // not happen.
                AdLog.logError("ImageFileCache", "FileNotFoundException");
            } catch (IOException e) {
                AdLog.logError("ImageFileCache", "IOException");
            }
        }
    }


    /**
     * Refresh a cache file
     *
     * @param cacheFilePath
     */
    public void touchFile(String cacheFilePath) {
        File f = new File(cacheFilePath);
        f.setLastModified(System.currentTimeMillis());
    }

    /**
     * @param url
     * @return cache file path stored by config
     */
    public String getCacheFilePath(String url) {
        String cacheDirectory = null;
        // Builds the same path that readBitmap opens, using only the config, and does not check
        // whether the file exists.
        if (config.getLocation() == CacheConfig.CacheLocation.EXTERNAL_CACHE && !TextUtils.isEmpty(getExternalCachePath())) {
            cacheDirectory = getExternalCachePath();
        } else {
            cacheDirectory = getInternalCachePath();
        }
        String directory = config.getDirectory();
        if (TextUtils.isEmpty(directory)) {
            directory = config.getDefaultDirectory();
        }
        String fileName = config.getFileName();
        if (TextUtils.isEmpty(fileName)) {
            fileName = getFileName(config.getUrl());
        }

        String cacheFilePath = cacheDirectory + File.separator + directory + File.separator + fileName + ".cache";
        if (TextUtils.isEmpty(cacheFilePath)) {
            return null;
        }
        return cacheFilePath;
    }
}
