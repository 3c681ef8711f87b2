/*
 * Plain stand-in for Tencent GDT's interstitial ad (an ad service, not rebuilt): loadAD answers
 * "no ad" (onNoAD) on the main thread, and show has nothing to show.
 */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAD {
    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        final AbstractInterstitialADListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onNoAD(-1);
                }
            });
        }
    }

    public void show() {
    }
}
