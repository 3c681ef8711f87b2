package com.zendarel.voiceads;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galdeza.stubs.server.ReplacementServer;
import com.galdeza.stubs.server.VoiceAdsBackend;
import com.zendarel.voiceads.utils.browser.MIGUBrowser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Banner, interstitial and full-screen ads against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    private static final Pattern LINK = Pattern.compile("<a href=\"([^\"]+)\"><img src=\"([^\"]+)\"");
    private Activity activity;
    private final Events events = new Events();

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

    /** Waits for the ad's HTML in the view, then lets the page finish loading; returns its link and image. */
    private Matcher pageLoaded(WebView view) throws InterruptedException {
        Await.until("ad content", () -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        Matcher link = LINK.matcher(shadowOf(view).getLastLoadDataWithBaseURL().data);
        assertTrue(link.find());
        shadowOf(view).getWebViewClient().onPageFinished(view, "about:blank");
        Await.until("exposure", () -> events.seen.contains("exposure"));
        return link;
    }

    private static boolean tracked(String event, String unit) {
        return VoiceAdsBackend.calls().stream().anyMatch(c -> c.startsWith("track " + event + "?ad=" + unit + "_"));
    }

    @Test
    public void bannerLoadsShowsAndOpensItsLinkInTheBrowser() throws Exception {
        assertNull(MIGUBannerAd.createBannerAd(activity, ""));
        MIGUBannerAd banner = MIGUBannerAd.createBannerAd(activity, "banner_news");
        activity.setContentView(banner);
        banner.setAdSize(new MIGUAdSize(320, 50));
        banner.loadAd(events);
        banner.showAd();

        WebView view = banner.adView.get();
        Matcher link = pageLoaded(view);
        assertTrue(link.group(2), link.group(2).matches("http://adx.zendarel.example/voiceads/img/banner_news_\\d+_320x50.png"));
        assertEquals(Arrays.asList("receive", "exposure"), events.seen);
        Await.until("impression tracked", () -> tracked("impr", "banner_news"));

        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("click", events.seen.get(2));
        Intent browser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MIGUBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals(link.group(1), browser.getStringExtra("url_ad"));
        Await.until("click tracked", () -> tracked("click", "banner_news"));

        banner.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("close", events.seen.get(3));
        assertNull(banner.getParent());
    }

    @Test
    public void failuresCarryTheCodes() throws Exception {
        MIGUBannerAd unknown = MIGUBannerAd.createBannerAd(activity, "banner_none");
        unknown.loadAd(events);
        unknown.showAd();
        Await.until("failed", () -> !events.seen.isEmpty());
        assertEquals("failed 70400 invalid ad unit id", events.seen.get(0));
        assertEquals("succes", new MIGUAdError(MIGUErrorCode.SUCCESS).getErrorDescription());

        MIGUAdConfig.getInstance().destroy();
        MIGUBannerAd noAppId = MIGUBannerAd.createBannerAd(activity, "banner_news");
        noAppId.loadAd(events);
        noAppId.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("failed 71005 invalid appid", events.seen.get(1));
    }

    @Test
    public void interstitialShowsInTheActivityAndClosesByItsButton() throws Exception {
        MIGUInterstitialAd ad = MIGUInterstitialAd.createInterstitialAd(activity, "interstitial_pause");
        ad.loadAd(events);
        ad.showAd();
        pageLoaded(MIGUInterstitialAd.interstitialAdView);
        assertEquals(Arrays.asList("receive", "exposure"), events.seen);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(ad, content.getChildAt(content.getChildCount() - 1));

        View close = ad.getChildAt(1);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("close", events.seen.get(2));
        assertNull(ad.getParent());
        assertNull(MIGUInterstitialAd.interstitialAdView);
        Await.until("close tracked", () -> tracked("close", "interstitial_pause"));
    }

    @Test
    public void fullScreenClosesAfterItsShowTime() throws Exception {
        MIGUFullScreenAd ad = MIGUFullScreenAd.createFullScreenAd(activity, "fullscreen_start");
        ad.setAdSize(MIGUAdSize.FULLSCREEN);
        ad.setParameter(MIGUAdKeys.SHOW_TIME_FULLSCREEN, "4000");
        ad.loadAd(events);
        ad.showAd();
        pageLoaded(MIGUFullScreenAd.fullScreenAdView);
        assertNotNull(ad.getParent());
        Await.until("impression tracked", () -> tracked("impr", "fullscreen_start"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(Arrays.asList("receive", "exposure"), events.seen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList("receive", "exposure", "close"), events.seen);
        assertNull(ad.getParent());
    }
}
