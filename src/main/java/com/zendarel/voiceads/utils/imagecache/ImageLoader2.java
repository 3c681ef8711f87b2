/*
 * Loads the configured image, first from the disk cache and otherwise by starting an
 * ImageDownloader. Cache hits and an empty url call the listener synchronously on the caller's
 * thread. Downloads report through LoaderDownloadCallback to a BitmapHandler on the main looper,
 * so the listener then runs on the main thread. Failures reach the listener as onLoaded(null).
 */
package com.zendarel.voiceads.utils.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zendarel.voiceads.utils.AdLog;

public class ImageLoader2 {

    final DiskCache diskCache;
    private CacheConfig config;

    public ImageLoader2(Context context, CacheConfig config) {
        this.config = config;
        diskCache = new DiskCache(context, config);
    }

    ImageLoadListener listener;

    public String getCachedPath(String url) {
        return diskCache.getCacheFilePath(url);
    }


    public void load(ImageLoadListener listener) {
        // The listener is a single field, so a second load before a download finishes replaces it,
        // and the pending result goes to the newer listener.
        this.listener = listener;

        if (TextUtils.isEmpty(config.getUrl())) {
            AdLog.logWarning( "Ad_Android_SDK", "invalid image url");
            listener.onLoaded(null);
            return;
        }

        Bitmap bitmap = diskCache.readBitmap(config.getUrl());
        if (bitmap != null) {
            AdLog.logDebug( "Ad_Android_SDK", "get image from cache success!");
            this.listener.onLoaded(bitmap);
        } else {
            ImageDownloader downloader = new ImageDownloader(config.getUrl(), downloadListener);
            downloader.startDownload();
        }
    }

    /**
     * The listener interface for receiving loadImage events.
     */
     public interface ImageLoadListener {


        /**
         * On loaded.
         *
         * @param bitmap the bitmap
         */
         void onLoaded(Bitmap bitmap);


    }

    ImageDownloader.DownloadListener2 downloadListener = new LoaderDownloadCallback(this);

    private final int MESSAGE_BITMAP = 1;

    Handler handler = new BitmapHandler(this, Looper.getMainLooper());

}
