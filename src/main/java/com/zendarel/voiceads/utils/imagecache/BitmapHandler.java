/*
 * Handler bound to the looper it is given. A message whose what is 1 carries a Bitmap, which may
 * be null, and passes it to the loader's current listener on that looper's thread.
 */
package com.zendarel.voiceads.utils.imagecache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class BitmapHandler extends Handler {
    final ImageLoader2 loader;

    BitmapHandler(ImageLoader2 loader, Looper looper) {
        super(looper);
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                loader.listener.onLoaded((Bitmap) msg.obj);
            default:
                super.handleMessage(msg);
        }
    }
}
