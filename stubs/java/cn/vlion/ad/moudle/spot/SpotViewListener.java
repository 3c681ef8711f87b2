/*
 * Plain stand-in for the vLion ad SDK's interstitial ("spot") listener.
 */
package cn.vlion.ad.moudle.spot;

public interface SpotViewListener {
    void onRequestSuccess(String spotId, int width, int height, int closeViewHeight);

    void onRequestFailed(String spotId, int code, String msg);

    void onShowSuccess(String spotId);

    void onShowFailed(String spotId, int code, String msg);

    void onSpotClicked(String spotId);

    void onSpotClosed(String spotId);

    void onSwitchSpot(String spotId);
}
