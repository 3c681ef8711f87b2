package com.welsario;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.stubs.server.ReplacementServer;
import com.vellavik.android.ads.ADConfig;
import com.vellavik.android.ads.ADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheBannerAndTheFullScreenAdAgainOnClick() throws Exception {
        ReplacementServer.start();
        Host host = new Host();
        Intent demo = new Intent().setClassName("com.galdeza.movie", MainActivity.class.getName());
        Activity first = host.start(demo);
        ViewGroup decor = (ViewGroup) first.getWindow().getDecorView();
        int layers = decor.getChildCount();
        // the window manager's word that the window is shown (Robolectric leaves it hidden)
        decor.getViewRootImpl().dispatchAppVisibility(true);
        ADView banner = (ADView) ((RelativeLayout) first.findViewById(R.id.adLayout)).getChildAt(0);
        ViewAnimator pool = (ViewAnimator) banner.getChildAt(0);
        waitFor(() -> pool.getChildCount() > 0 && ADConfig.getFullScreenAdInfo() != null, 10000);
        assertEquals(3, pool.getChildCount());

        Button show = (Button) ((ViewGroup) ((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals(first.getString(R.string.vellavik_show_fullscreen), show.getText().toString());
        show.performClick();
        assertEquals(layers + 1, decor.getChildCount());

        // the banner's close button (setShowCloseButton(true)) takes it away
        banner.getChildAt(1).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, pool.getChildCount());

        // the full-screen ad fetched before is shown as the screen opens
        first.finish();
        host.run(100);
        Activity again = host.start(demo);
        assertEquals(layers + 1, ((ViewGroup) again.getWindow().getDecorView()).getChildCount());
    }

    private static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
