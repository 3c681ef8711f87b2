package com.zendarel.voiceads;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.stubs.server.ReplacementServer;
import com.galdeza.stubs.server.VoiceAdsBackend;
import com.zendarel.voiceads.utils.browser.MIGUBrowser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Native and video ads against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NativeAndVideoAdTest {
    private Activity activity;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MIGUAdConfig.create(activity, null).setParameter(MIGUAdKeys.APPID, "app1");
    }

    @After
    public void tearDown() {
        if (MIGUAdConfig.getInstance() != null) {
            MIGUAdConfig.getInstance().destroy();
        }
    }

    private static long tracked(String event, String adId) {
        return VoiceAdsBackend.calls().stream().filter(c -> c.equals("track " + event + "?ad=" + adId)).count();
    }

    private static String adId(String imageUrl) {
        return imageUrl.replaceAll(".*/img/(.*)_\\d+x\\d+\\.png", "$1");
    }

    private final MIGUNativeAdListener nativeListener = new MIGUNativeAdListener() {
        @Override
        public void onAdLoaded(List<MIGUNativeAdDataRef> ads) {
            results.addAll(ads);
        }

        @Override
        public void onAdFailed(MIGUAdError error) {
            results.add(error.getErrorCode());
        }
    };

    @Test
    public void nativeAdsLoadTrackAndOpenTheirLandingPage() throws Exception {
        new MIGUNativeAd(activity, "native_feed", nativeListener).loadAd(3);
        Await.until("loaded", () -> results.size() == 3);
        MIGUNativeAdDataRef ad = (MIGUNativeAdDataRef) results.get(0);
        assertTrue(ad.getTitle(), ad.getTitle().startsWith("Ad native_feed_"));
        assertTrue(ad.getImage(), ad.getImage().matches("http://adx.zendarel.example/voiceads/img/native_feed_\\d+_640x100.png"));
        assertTrue(ad.getIcon(), ad.getIcon().endsWith("_icon_64x64.png"));
        assertEquals("广告", ad.getAdMark());
        assertEquals(MIGUAdKeys.MARK_FLAG_TEXT, ad.getAdMarkFlag());
        String id = adId(ad.getImage());

        View view = new View(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(200, 100));
        shadowOf(Looper.getMainLooper()).idle();
        ad.onClicked(view); // before its exposure: opens the page, tracks no click
        ad.onExposured(view);
        ad.onClicked(view);
        Await.until("impression and click tracked", () -> tracked("impr", id) == 1 && tracked("click", id) == 1);
        Thread.sleep(300);
        assertEquals(1, tracked("click", id));
        Intent browser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MIGUBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://adx.zendarel.example/voiceads/landing/" + id, browser.getStringExtra("url_ad"));

        MIGUAdConfig.getInstance().destroy();
        results.clear();
        new MIGUNativeAd(activity, "native_feed", nativeListener).loadAd(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(71005, results.get(0));
    }

    @Test
    public void videoAdsCarryTheirVideoAndTrackPlayback() throws Exception {
        MIGUVideoAd video = new MIGUVideoAd(activity, "video_preroll", new MIGUVideoAdListener() {
            @Override
            public void onAdLoaded(ArrayList<MIGUVideoAdDataRef> ads) {
                results.addAll(ads);
            }

            @Override
            public void onAdFailed(MIGUAdError error) {
                results.add(error.getErrorCode());
            }
        });
        video.setAdSize(640, 360);
        video.setParameter(MIGUAdKeys.VIDEO_MAXDURATION, "30");
        video.startRequestAd(2);
        Await.until("loaded", () -> results.size() == 2);
        MIGUVideoAdDataRef ad = (MIGUVideoAdDataRef) results.get(1);
        assertTrue(ad.getVideoUrl(), ad.getVideoUrl().matches("http://adx.zendarel.example/voiceads/video/video_preroll_\\d+.mp4"));
        assertEquals("15", ad.getDuration());
        String id = ad.getVideoUrl().replaceAll(".*/video/(.*)\\.mp4", "$1");

        ad.onStart();
        ad.onMiddle();
        assertFalse(tracked("over", id) > 0);
        ad.onOver();
        Await.until("playback tracked", () -> tracked("start", id) == 1 && tracked("middle", id) == 1 && tracked("over", id) == 1);
    }
}
