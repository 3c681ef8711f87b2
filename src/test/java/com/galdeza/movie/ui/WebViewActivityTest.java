package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private final Host host = new Host();

    static Intent web(String title, String url) {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.galdeza.movie.ui.WebViewActivity")
                .putExtra("title", title).putExtra("loadURL", url);
    }

    @Test
    public void opensThePageUnderItsTitleAndGoesBack() throws Exception {
        Activity activity = host.start(web("活动", "http://www.movieapp.example/share?id=1001")
                .putExtra("shareUrl", "http://www.movieapp.example/s/1001"));
        WebView page = (WebView) activity.findViewById(R.id.web_view);
        assertEquals("http://www.movieapp.example/share?id=1001", shadowOf(page).getLastLoadedUrl());
        assertEquals("活动", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theSplashPageGoesOnToTheMainScreenWhenClosed() throws Exception {
        Activity activity = host.start(web("开屏", "http://www.movieapp.example/splash").putExtra("type", "splash"));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.galdeza.movie.ui.MainActivity", next.getComponent().getClassName());
    }

    @Test
    public void theFilmsTicketPromotionOpensItsTicketPage() throws Exception {
        ReplacementServer.start();
        PlayDetailActivityTest.network(android.net.ConnectivityManager.TYPE_WIFI);
        host.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.galdeza.movie.ui.PlayDetailActivity")
                .putExtra("title", "长江七号").putExtra("mediaId", "1001"));
        Activity player = host.top();
        for (int i = 0; i < 50 && player.findViewById(R.id.btn_spread_ticket) == null; i++) {
            host.run(100);
        }
        host.run(300);
        player.findViewById(R.id.btn_spread_ticket).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BuyTicketsActivity.class.getName(), started.getComponent().getClassName());
        Activity tickets = host.start(started);
        WebView page = (WebView) ((BuyTicketsActivity) tickets).getSupportFragmentManager()
                .findFragmentById(R.id.container).getView();
        assertEquals("http://m.ticket-site.example/ticket/film?mediaId=1001", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theTicketAreaOpensTheTicketSite() throws Exception {
        Activity activity = host.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.galdeza.movie.ui.WeipiaoActivity"));
        WebView page = (WebView) ((WeipiaoActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals("http://m.ticket-site.example/ticket/", shadowOf(page).getLastLoadedUrl());
    }
}
