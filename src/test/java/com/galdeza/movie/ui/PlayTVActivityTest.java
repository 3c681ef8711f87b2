package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.ui.fragment.DetailChatFragment;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayTVActivityTest {

    @Test
    public void opensAChannelAsLiveFragmentDoesWithItsTabs() throws Exception {
        ReplacementServer.start();
        Host host = new Host();
        Activity tv = host.start(new Intent().setClassName("com.galdeza.movie", PlayTVActivity.class.getName())
                .putExtra("title", "News").putExtra("pic", "").putExtra("mediaId", "12")
                .putExtra("mDataId", "12").putExtra("shareURL", "").putExtra("loadURL", "http://localhost/live/12.m3u8"));
        host.run(500);
        assertFalse(tv.isFinishing());
        assertEquals(2, ((ViewPager) tv.findViewById(R.id.vpDetailViewPager)).getAdapter().getCount());
    }

    @Test
    public void onMobileDataTheNoticesButtonPlaysTheChannelWhichGoesFullscreen() throws Exception {
        ReplacementServer.start();
        Host host = new Host();
        Activity tv = host.start(new Intent().setClassName("com.galdeza.movie", PlayTVActivity.class.getName())
                .putExtra("title", "电影频道").putExtra("pic", "").putExtra("mediaId", "l1")
                .putExtra("mDataId", "l1").putExtra("shareURL", "").putExtra("loadURL", "http://localhost/live/l1.m3u8"));
        host.run(500);
        // the host's network is mobile data: the notice holds the channel until the user goes on
        assertTrue(tv.findViewById(R.id.rl_net).isShown());
        assertEquals(0, ((ViewGroup) tv.findViewById(R.id.video_frame)).getChildCount());
        tv.findViewById(R.id.btn_net).performClick();
        ViewGroup frame = (ViewGroup) tv.findViewById(R.id.video_frame);
        for (int i = 0; i < 100 && frame.getChildCount() == 0; i++) {
            host.run(100);
        }
        assertTrue(frame.getChildCount() > 0);

        // the player's fullscreen switch turns the screen to landscape; back turns it again and keeps the page
        MainTabsTest.findText(frame, "Fullscreen").performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, tv.getRequestedOrientation());
        assertEquals(View.GONE, tv.findViewById(R.id.tvContent).getVisibility());
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(tv.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tv.getRequestedOrientation());
        assertEquals(View.VISIBLE, tv.findViewById(R.id.tvContent).getVisibility());
    }

    @Test
    public void aCommentOnATvChannelIsTaken() throws Exception {
        ReplacementServer.start();
        AppUtils.userId = PlayDetailActivityTest.newUser();
        Host host = new Host();
        Activity tv = host.start(new Intent().setClassName("com.galdeza.movie", PlayTVActivity.class.getName())
                .putExtra("title", "电影频道").putExtra("pic", "").putExtra("mediaId", "l1")
                .putExtra("mDataId", "l1").putExtra("shareURL", "").putExtra("loadURL", "http://localhost/live/l1.m3u8"));
        ((ViewPager) tv.findViewById(R.id.vpDetailViewPager)).setCurrentItem(1);
        host.run(500);
        EditText input = (EditText) tv.findViewById(R.id.edit_text);
        input.setText("好节目");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            host.run(100);
        }
        AppUtils.userId = "";
        assertEquals("您的发言已经被广播", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensALiveEventAsPopupDialogFragmentDoes() throws Exception {
        ReplacementServer.start();
        Host host = new Host();
        Activity live = host.start(new Intent().setClassName("com.galdeza.movie", PlayLiveActivity.class.getName())
                .putExtra("title", "Premiere").putExtra("pic", "").putExtra("roomId", "room1")
                .putExtra("mediaId", "7").putExtra("loadURL", "http://localhost/live/7.m3u8"));
        host.run(500);
        assertFalse(live.isFinishing());
        assertTrue(((PlayLiveActivity) live).getSupportFragmentManager().findFragmentById(R.id.tvContent)
                instanceof com.galdeza.movie.ui.fragment.DetailChatFragment);
    }

    @Test
    public void aLiveEventUnderRepairClosesItsPageWithoutPlaying() throws Exception {
        ReplacementServer.start();
        Host host = new Host();
        Activity live = host.start(new Intent().setClassName("com.galdeza.movie", PlayLiveActivity.class.getName())
                .putExtra("title", "Premiere").putExtra("pic", "").putExtra("roomId", "room1")
                .putExtra("mediaId", "7").putExtra("loadURL", "rtmp://localhost/live/7"));
        host.run(500);
        MovieApplication.isContError = true;
        try {
            live.findViewById(R.id.btn_net).performClick();
        } finally {
            MovieApplication.isContError = false;
        }
        assertTrue(live.isFinishing());
        assertEquals(0, ((ViewGroup) live.findViewById(R.id.video_frame)).getChildCount());
    }

    @Test
    public void aRecreatedLivePageKeepsItsChatWithItsTitle() throws Exception {
        ReplacementServer.start();
        Host host = new Host();
        ActivityController<PlayLiveActivity> live = Robolectric.buildActivity(PlayLiveActivity.class, new Intent()
                .setClassName("com.galdeza.movie", PlayLiveActivity.class.getName())
                .putExtra("title", "Premiere").putExtra("pic", "").putExtra("roomId", "room1")
                .putExtra("mediaId", "7").putExtra("loadURL", "http://localhost/live/7.m3u8")).setup();
        for (int i = 0; i < 100 && live.get().getSupportFragmentManager().findFragmentById(R.id.tvContent) == null; i++) {
            host.run(100);
        }
        live.recreate();
        host.run(500);
        Fragment chat = live.get().getSupportFragmentManager().findFragmentById(R.id.tvContent);
        assertTrue(chat instanceof DetailChatFragment);
        assertEquals("Premiere", ((TextView) chat.getView().findViewById(R.id.tv_live_title)).getText().toString());
    }

    @Test
    public void aRetryOnMobileDataAfterTheConnectionDroppedPlaysAgainOnceTheUserGoesOn() throws Exception {
        ReplacementServer.start();
        PlayDetailActivityTest.network(ConnectivityManager.TYPE_WIFI);
        Host host = new Host();
        Activity tv = host.start(new Intent().setClassName("com.galdeza.movie", PlayTVActivity.class.getName())
                .putExtra("title", "电影频道").putExtra("pic", "").putExtra("mediaId", "l1")
                .putExtra("mDataId", "l1").putExtra("shareURL", "").putExtra("loadURL", "http://localhost/live/l1.m3u8"));
        ViewGroup frame = (ViewGroup) tv.findViewById(R.id.video_frame);
        for (int i = 0; i < 100 && frame.getChildCount() == 0; i++) {
            host.run(100);
        }
        // the connection drops while the channel plays and comes back as mobile data
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf((VideoView) frame.getChildAt(0)).getOnErrorListener().onError(null, 1, 0);
        PlayDetailActivityTest.network(ConnectivityManager.TYPE_MOBILE);
        tv.findViewById(R.id.btn_net).performClick();
        assertEquals("我要继续观看", ((TextView) tv.findViewById(R.id.btn_net)).getText().toString());
        tv.findViewById(R.id.btn_net).performClick();
        for (int i = 0; i < 100 && frame.getChildCount() == 0; i++) {
            host.run(100);
        }
        assertTrue(frame.getChildCount() > 0);
    }

    @Test
    public void aLiveEventsReconnectAfterAPlaybackErrorReplacesItsPlayer() throws Exception {
        ReplacementServer.start();
        PlayDetailActivityTest.network(ConnectivityManager.TYPE_WIFI);
        Host host = new Host();
        Activity live = host.start(new Intent().setClassName("com.galdeza.movie", PlayLiveActivity.class.getName())
                .putExtra("title", "Premiere").putExtra("pic", "").putExtra("roomId", "room1")
                .putExtra("mediaId", "7").putExtra("loadURL", "http://localhost/live/7.m3u8"));
        ViewGroup frame = (ViewGroup) live.findViewById(R.id.video_frame);
        for (int i = 0; i < 100 && frame.getChildCount() == 0; i++) {
            host.run(100);
        }
        View played = frame.getChildAt(0);
        shadowOf((VideoView) played).getOnErrorListener().onError(null, 1, 0);
        live.findViewById(R.id.reconnect).performClick();
        for (int i = 0; i < 100 && frame.getChildAt(frame.getChildCount() - 2) == played; i++) {
            host.run(100);
        }
        // the new player and its fullscreen switch, without the old ones
        assertEquals(2, frame.getChildCount());
    }

    @Test
    public void pagesLeftWhileTheirAddressIsResolvedBuildNoPlayer() throws Exception {
        ReplacementServer.start();
        ReplacementServer.route("/ips-slow/", ex -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ex.reply(200, "text/plain", "");
        });
        PlayDetailActivityTest.network(ConnectivityManager.TYPE_WIFI);
        Host host = new Host();
        for (Class<?> page : new Class<?>[] {PlayTVActivity.class, PlayLiveActivity.class}) {
            Activity left = host.start(new Intent().setClassName("com.galdeza.movie", page.getName())
                    .putExtra("title", "电影频道").putExtra("pic", "").putExtra("mediaId", "l1").putExtra("roomId", "room1")
                    .putExtra("mDataId", "l1").putExtra("shareURL", "").putExtra("loadURL", "http://localhost/ips-slow/l1.m3u8"));
            left.finish();
            host.run(2000);
            assertEquals(0, ((ViewGroup) left.findViewById(R.id.video_frame)).getChildCount());
        }
    }
}
