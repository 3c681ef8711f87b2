/*
 * Plain stand-in for Tencent GDT's banner view (an ad service, not rebuilt): an empty view whose
 * loadAD answers "no ad" (onNoAD) on the main thread.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BannerView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        final AbstractBannerADListener l = listener;
        if (l != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onNoAD(-1);
                }
            });
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
