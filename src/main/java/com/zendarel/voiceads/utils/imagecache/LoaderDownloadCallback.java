/*
 * Moves download results to the main thread. Each outcome posts a message with what 1 to the
 * loader's handler, carrying the bitmap on success and null on failure.
 */
package com.zendarel.voiceads.utils.imagecache;

import android.graphics.Bitmap;
import android.os.Message;

import com.zendarel.voiceads.utils.AdLog;

class LoaderDownloadCallback implements ImageDownloader.DownloadListener2 {
    final ImageLoader2 loader;

    LoaderDownloadCallback(ImageLoader2 loader) {
        this.loader = loader;
    }

    @Override
    public void onDownloaded(Bitmap bitmap) {
        Message msg = loader.handler.obtainMessage(1, bitmap);
        loader.handler.sendMessage(msg);
        // The disk write runs on the download thread after the message is posted.
        loader.diskCache.writeBitmap(bitmap);
        AdLog.logDebug("Ad_Android_SDK", "get image from network success!");
    }

    @Override
    public void onDownloadFailed(Exception e) {
        loader.handler.sendMessage(loader.handler.obtainMessage(1, null));
        AdLog.logDebug("Ad_Android_SDK", "get image from network failed!");
    }
}
