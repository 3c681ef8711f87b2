/*
 * Plain stand-in for the vLion ad SDK's splash listener.
 */
package cn.vlion.ad.moudle.splash;

public interface SplashViewListener {
    void onRequestSuccess(String slotId, int width, int height);

    void onRequestFailed(String slotId, int code, String msg);

    void onShowSuccess(String slotId);

    void onShowFailed(String slotId, int code, String msg);

    void onSplashClicked(String slotId);

    void onSplashClosed(String slotId);

    void onSwitchSplash(String slotId);
}
