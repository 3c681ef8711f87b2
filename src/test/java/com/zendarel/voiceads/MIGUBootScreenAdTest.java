package com.zendarel.voiceads;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.stubs.server.ReplacementServer;
import com.galdeza.stubs.server.VoiceAdsBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boot screen ad: loaded and cached, then served from the cache; countdown, skip and timeout. */
@RunWith(RobolectricTestRunner.class)
public class MIGUBootScreenAdTest {
    private Activity activity;
    private final List<MIGUBootScreenAdDataRef> ads = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    private final MIGUBootScreenAdListener listener = new MIGUBootScreenAdListener() {
        @Override
        public void onAdLoaded(List<MIGUBootScreenAdDataRef> result) {
            ads.addAll(result);
            events.add("loaded");
        }

        @Override
        public void onAdFailed(MIGUAdError error) {
            events.add("failed " + error.getErrorCode());
        }

        @Override
        public void onAdCountdown(int seconds) {
            events.add("countdown " + seconds);
        }

        @Override
        public void onAdTimeout() {
            events.add("timeout");
        }
    };

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MIGUAdConfig.create(activity, null).setParameter(MIGUAdKeys.APPID, "app1");
    }

    @After
    public void tearDown() {
        MIGUAdConfig.getInstance().destroy();
    }

    @Test
    public void loadsAndCachesThenServesFromTheCache() throws Exception {
        MIGUBootScreenAd boot = new MIGUBootScreenAd(activity, "boot_splash", listener);
        boot.setTimeout(3000);
        boot.loadAd(2);
        Await.until("loaded", () -> events.contains("loaded"));
        assertEquals(2, ads.size());
        assertTrue(ads.get(0).getImage(), ads.get(0).getImage().startsWith("http://adx.zendarel.example/voiceads/img/boot_splash_"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(events.toString(), events.containsAll(Arrays.asList("countdown 3", "countdown 2", "countdown 1", "countdown 0", "timeout")));
        File images = new File(activity.getCacheDir(), "migu_image_cache");
        Await.until("images cached", () -> images.list() != null && images.list().length == 4);

        ads.clear();
        events.clear();
        MIGUBootScreenAd cached = new MIGUBootScreenAd(activity, "boot_splash", listener);
        cached.loadAd(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "countdown 6"), events);
        assertTrue(ads.get(0).getImage(), ads.get(0).getImage().startsWith(images.getPath()));
        cached.skipAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(Arrays.asList("loaded", "countdown 6", "countdown 0"), events);

        View view = new View(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(200, 100));
        shadowOf(Looper.getMainLooper()).idle();
        ads.get(1).onExposured(view);
        String id = ads.get(1).getImprURL().replaceAll(".*ad=(boot_splash_\\d+).*", "$1");
        Await.until("impression of a cached ad tracked", () -> VoiceAdsBackend.calls().contains("track impr?ad=" + id));
        assertFalse(events.contains("timeout"));

        events.clear();
        MIGUBootScreenAd quick = new MIGUBootScreenAd(activity, "boot_splash", listener);
        quick.setTimeout(500);
        quick.loadAd(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(Arrays.asList("loaded", "countdown 0", "timeout"), events);
    }
}
