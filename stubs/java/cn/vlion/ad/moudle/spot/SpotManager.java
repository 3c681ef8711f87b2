/*
 * Plain stand-in for the vLion ad SDK's interstitial ("spot") manager (an ad service, not
 * rebuilt). There is no ad: showSpot reports "no ad" (onRequestFailed) on the main thread.
 */
package cn.vlion.ad.moudle.spot;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SpotManager {
    private static final SpotManager instance = new SpotManager();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SpotManager getInstance() {
        return instance;
    }

    public void setAdScalingModel(int model) {
    }

    public void setSpotViewContainer(ViewGroup container) {
    }

    public void showSpot(Activity activity, final String spotId, final SpotViewListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFailed(spotId, -1, "no ad");
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
