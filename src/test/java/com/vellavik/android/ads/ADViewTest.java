package com.vellavik.android.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.galdeza.movie.Host;
import com.galdeza.stubs.server.ReplacementServer;
import com.galdeza.stubs.server.VellavikAdsBackend;
import com.vellavik.android.ads.page.GaldezaLdPage;
import com.vellavik.android.ads.page.GaldezaVideoPage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An ADView in a plain screen, against the ad server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ADViewTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private ADView view;
    private ViewAnimator pool;

    @Before
    public void showBanner() throws Exception {
        ReplacementServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ADView(activity);
        view.setFreshInterval(1);
        view.setAdStatusListener(new AdStatusListener() {
            public void onClick() { events.add("click"); }
            public void onFail() { events.add("fail"); }
            public void onReceiveAd() { events.add("receive"); }
            public void onRefreshAd() { events.add("refresh"); }
        });
        view.setFullScreenAdCloseListener(shown -> events.add("fullscreen " + shown));
        activity.setContentView(view);
        // the window manager's word that the window is shown (Robolectric leaves it hidden)
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        pool = (ViewAnimator) view.getChildAt(0);
        waitFor(() -> events.contains("receive"), 10000);
    }

    @Test
    public void fetchesRotatesAndTracksAds() throws Exception {
        assertEquals(3, pool.getChildCount());
        assertEquals(0, pool.getDisplayedChild());
        String first = idOf((ADControl) pool.getChildAt(0));
        int from = Integer.parseInt(first);
        waitFor(() -> reported("show/" + first), 3000);
        assertTrue(reported("show/" + first));

        waitFor(() -> events.contains("refresh"), 3000);
        assertEquals(1, pool.getDisplayedChild());
        waitFor(() -> count("show/", from) >= 2, 3000);
        assertTrue(count("show/", from) >= 2);

        pool.getChildAt(1).performClick();
        assertTrue(events.contains("click"));
        waitFor(() -> count("click/", from) == 1, 3000);
        assertEquals(1, count("click/", from));
    }

    @Test
    public void clickTypesOpenTheLandingAndTheVideoPage() throws Exception {
        Host host = new Host();
        // an interval that keeps each ad under test shown until the test turns the banner
        view.setFreshInterval(60);
        view.start();
        ADControl web = (ADControl) pool.getCurrentView();
        String id = idOf(web);
        web.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000);
        Intent landing = shadowOf(activity).getNextStartedActivity();
        Activity page = host.start(landing);
        assertTrue(page instanceof GaldezaLdPage);
        WebView content = findWebView(page.getWindow().getDecorView());
        assertEquals("http://ads.vellavik.example/ad/landing/" + id, shadowOf(content).getLastLoadedUrl());

        ADControl video = (ADControl) pool.getChildAt(1);
        // the video's download, started with the ad, ends in the local file
        waitFor(() -> !clickUrl(video).startsWith("http"), 15000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(video, pool.getCurrentView());
        video.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(GaldezaVideoPage.class.getName(), play.getComponent().getClassName());
        File local = new File(play.getStringExtra("url"));
        assertArrayEquals(Files.readAllBytes(new File(ReplacementServer.dataDir(), "vellavik/ad.mp4").toPath()),
                Files.readAllBytes(local.toPath()));
        assertTrue(host.start(play) instanceof GaldezaVideoPage);
    }

    private static String clickUrl(ADControl ad) {
        try {
            java.lang.reflect.Field content = ADControl.class.getDeclaredField("content");
            content.setAccessible(true);
            return ((AdContent) content.get(ad)).getAdClickUrl1();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theFullScreenAdStaysForItsShowTime() throws Exception {
        waitFor(() -> ADConfig.getFullScreenAdInfo() != null, 5000);
        String id = ADConfig.getFullScreenAdInfo().getString("reporturl").replaceAll(".*/", "");
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int layers = decor.getChildCount();

        view.showFullScreenAd();
        assertEquals(layers + 1, decor.getChildCount());
        assertEquals("fullscreen true", events.get(events.size() - 1));
        waitFor(() -> reported("fullscreen/" + id), 3000);
        assertTrue(reported("fullscreen/" + id));
        waitFor(() -> false, 4000);
        assertEquals(layers + 1, decor.getChildCount());
        waitFor(() -> decor.getChildCount() == layers, 2000);
        assertEquals(layers, decor.getChildCount());

        view.showFullScreenAdNoMargin();
        ViewGroup overlay = (ViewGroup) decor.getChildAt(layers);
        overlay.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(layers, decor.getChildCount());
    }

    @Test
    public void aFullScreenAdShownAgainReplacesTheOneOnScreen() throws Exception {
        waitFor(() -> ADConfig.getFullScreenAdInfo() != null, 5000);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int layers = decor.getChildCount();
        view.showFullScreenAd();
        view.showFullScreenAdNoMargin();
        assertEquals(layers + 1, decor.getChildCount());
    }

    @Test
    public void eachBannerShowsItsOwnImage() throws Exception {
        for (String image : new String[] {"http://ads.vellavik.example/ad/img/a.png", "http://ads.vellavik.example/ad/img/b.png"}) {
            ADControl banner = new ADControl(activity, new AdContent(new JSONObject()
                    .put("title", "banner").put("viewtype", ADControl.VIEW_BANNER).put("viewurl1", image)));
            String html = shadowOf(banner.webView).getLastLoadData().data;
            assertTrue(html, html.contains(image));
        }
    }

    private static String idOf(ADControl logoAd) {
        // the logo view's slogan, "Ad <id> for <package>"
        return ((TextView) logoAd.getChildAt(1)).getText().toString().split(" ")[1];
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean reported(String report) {
        return VellavikAdsBackend.reports().contains(report);
    }

    /** Reports of the event for the ads from the given id on, those of this test. */
    private static long count(String event, int from) {
        return VellavikAdsBackend.reports().stream()
                .filter(r -> r.startsWith(event) && Integer.parseInt(r.substring(event.length())) >= from).count();
    }

    private static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
