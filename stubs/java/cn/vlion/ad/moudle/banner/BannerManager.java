/*
 * Plain stand-in for the vLion ad SDK's banner manager (an ad service, not rebuilt). There is no
 * ad to serve: each banner view it hands out stays empty and reports "no ad" to its listener.
 */
package cn.vlion.ad.moudle.banner;

import android.content.Context;

public class BannerManager {
    private static final BannerManager instance = new BannerManager();

    public static BannerManager getInstance() {
        return instance;
    }

    public void setAdScalingModel(int model) {
    }

    public BannerView getBannerView(Context context, String adId, BannerViewListener listener) {
        BannerView view = new BannerView(context);
        view.requestAd(adId, listener);
        return view;
    }
}
