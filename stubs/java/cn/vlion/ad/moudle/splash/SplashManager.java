/*
 * Plain stand-in for the vLion ad SDK's splash manager (an ad service, not rebuilt). There is no
 * ad: showSplash reports "no ad" (onRequestFailed) on the main thread and, when told to jump to
 * its target when no ad shows, starts the target activity and finishes the splash activity.
 */
package cn.vlion.ad.moudle.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashManager {
    private static final SplashManager instance = new SplashManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Class<?> targetClass;
    private boolean autoJump;

    public static SplashManager getInstance() {
        return instance;
    }

    public void setAdScalingModel(int model) {
    }

    public void setAutoJumpToTargetWhenShowFailed(boolean autoJump) {
        this.autoJump = autoJump;
    }

    public void setSplashViewContainer(ViewGroup container) {
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public void showSplash(final Activity activity, final String slotId, final SplashViewListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFailed(slotId, -1, "no ad");
                if (autoJump && targetClass != null) {
                    activity.startActivity(new Intent(activity, targetClass));
                    activity.finish();
                }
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
