/*
 * Plain stand-in for the vLion ad SDK's banner view: an empty view. Its ad request is answered
 * "no ad" (onRequestFailed) on the main thread, unless the view is destroyed first.
 */
package cn.vlion.ad.moudle.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BannerView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());

    BannerView(Context context) {
        super(context);
    }

    void requestAd(final String adId, final BannerViewListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFailed(adId, -1, "no ad");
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
