package com.galdeza.movie.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.stubs.server.ReplacementServer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: first run guide, the server's start image with its countdown, offline start. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Host host;

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        host = new Host();
    }

    private Activity runUntil(Class<?> screen, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!screen.isInstance(host.top()) && System.currentTimeMillis() < end) {
            host.run(100);
        }
        return host.top();
    }

    @Test
    public void theFirstStartShowsTheGuideOnceAndTheGuideLeadsToTheMainScreen() throws Exception {
        host.start(host.launcher());
        Activity guide = runUntil(GuideActivity.class, 5000);
        assertEquals(GuideActivity.class, guide.getClass());
        assertTrue(!SharedPreferencesHelper.getInstance(app).getBoolean("isFirstIn", true));

        guide.findViewById(R.id.btn_guide_enter).performClick();
        assertEquals(MainActivity.class, runUntil(MainActivity.class, 5000).getClass());
    }

    @Test
    public void aLaterStartShowsTheServersStartImageAndItsCountdownOpensTheMainScreen() throws Exception {
        SharedPreferencesHelper.getInstance(app).setValue("isFirstIn", false);
        Activity splash = host.start(host.launcher());
        assertEquals(SplashActivity.class, splash.getClass());
        long end = System.currentTimeMillis() + 20000;
        while (splash.findViewById(R.id.adsplash).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, splash.findViewById(R.id.adsplash).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.iv_splash).getVisibility());

        splash.findViewById(R.id.countDownProgress).performClick();
        host.run(100);
        assertEquals(MainActivity.class, host.top().getClass());
        assertTrue(splash.isFinishing());
        // the application lets the left start screen go
        host.run(100);
        Field open = com.galdeza.movie.application.MovieApplication.class.getDeclaredField("activities");
        open.setAccessible(true);
        assertTrue(splash.isDestroyed());
        assertFalse(((List<?>) open.get(app)).contains(splash));
    }

    @Test
    public void withoutANetworkTheMainScreenOpensAtOnce() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        host.start(host.launcher());
        assertEquals(MainActivity.class, host.top().getClass());
    }
}
