package com.zendarel.voiceads;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galdeza.movie.R;
import com.galdeza.stubs.server.ReplacementServer;
import com.galdeza.stubs.server.VoiceAdsBackend;
import com.zendarel.voiceads.utils.SyncManager;
import com.zendarel.voiceads.utils.browser.MIGUBrowser;
import com.zendarel.voiceads.utils.download.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An ad click opens the in-app browser; a download ad's click downloads its APK from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BrowserAndDownloadTest {
    private static final Pattern LINK = Pattern.compile("<a href=\"([^\"]+)\"");
    private Activity activity;
    private Application app;
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        app = activity.getApplication();
        MIGUAdConfig.create(activity, null).setParameter(MIGUAdKeys.APPID, "app1");
    }

    @After
    public void tearDown() {
        MIGUAdConfig.getInstance().destroy();
    }

    /** Shows the unit's banner and taps the link of its ad; returns the link. */
    private String clickBanner(String unit) throws InterruptedException {
        MIGUBannerAd banner = MIGUBannerAd.createBannerAd(activity, unit);
        activity.setContentView(banner);
        banner.loadAd(events);
        banner.showAd();
        WebView view = banner.adView.get();
        Await.until("ad content", () -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        shadowOf(view).getWebViewClient().onPageFinished(view, "about:blank");
        Matcher link = LINK.matcher(shadowOf(view).getLastLoadDataWithBaseURL().data);
        assertTrue(link.find());
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1));
        shadowOf(Looper.getMainLooper()).idle();
        return link.group(1);
    }

    private static boolean received(String prefix) {
        return VoiceAdsBackend.calls().stream().anyMatch(c -> c.startsWith(prefix));
    }

    @Test
    public void browserShowsTheLandingPageAndReportsTheVisit() throws Exception {
        String landing = clickBanner("banner_news");
        Intent intent = shadowOf(app).getNextStartedActivity();
        MIGUBrowser browser = Robolectric.buildActivity(MIGUBrowser.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals(landing, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageStarted(page, landing, null);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);

        browser.finish();
        SyncManager.getInstance(app).syncReports();
        Await.until("visit reported", () -> VoiceAdsBackend.calls().stream().anyMatch(c -> c.startsWith("report ")
                && c.contains("\"event\":\"browser\"") && c.contains("\"progress\":100") && c.contains(landing.replace("/", "\\/"))));
    }

    @Test
    public void downloadAdFetchesItsApkWithBroadcastsAndTracking() throws Exception {
        clickBanner("banner_game");
        Await.until("click answered", () -> ShadowDialog.getLatestDialog() != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(R.id.iflyad_diag_positive).performClick();
        Await.until("download start tracked", () -> received("track download_start?ad=banner_game_")
                && received("track download_start_3rd?ad=banner_game_"));
        assertTrue(VoiceAdsBackend.calls().stream().anyMatch(c -> c.matches("track download_start\\?ad=banner_game_\\d+&clickid=c\\d+")));

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        Await.until("download success tracked", () -> received("track download_success?ad=banner_game_"));
        assertTrue(received("apk banner_game.apk"));
        assertTrue(new ArrayList<>(shadowOf(app).getBroadcastIntents()).stream().anyMatch(i -> "com.zendarel.download.pendding".equals(i.getAction())));
        Intent finished = new ArrayList<>(shadowOf(app).getBroadcastIntents()).stream()
                .filter(i -> "com.zendarel.download.finished".equals(i.getAction())).findFirst().get();
        File apk = new File(finished.getStringExtra("file_path"));
        assertEquals("banner_game.apk", apk.getName());
        assertTrue(apk.length() > 0);
        Intent[] install = new Intent[1];
        Await.until("install started", () -> (install[0] = shadowOf(app).peekNextStartedActivity()) != null);
        assertEquals(Uri.fromFile(apk), install[0].getData());
        assertEquals("application/vnd.android.package-archive", install[0].getType());

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        shadowOf(Looper.getMainLooper()).idle();
        Await.until("install tracked", () -> received("track install_success?ad=banner_game_"));
    }
}
