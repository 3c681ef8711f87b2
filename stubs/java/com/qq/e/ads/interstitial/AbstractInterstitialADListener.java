/*
 * Plain stand-in for Tencent GDT's interstitial listener.
 */
package com.qq.e.ads.interstitial;

public abstract class AbstractInterstitialADListener {
    public abstract void onADReceive();

    public abstract void onNoAD(int errorCode);
}
