/*
 * Plain stand-in for the vLion ad SDK's banner listener.
 */
package cn.vlion.ad.moudle.banner;

public interface BannerViewListener {
    void onRequestSuccess(String adId, int width, int height);

    void onRequestFailed(String adId, int code, String msg);

    void onShowSuccess(String adId);

    void onShowFailed(String adId, int code, String msg);

    void onBannerClicked(String adId);

    void onSwitchBanner(String adId);
}
