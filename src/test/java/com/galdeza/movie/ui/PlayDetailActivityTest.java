package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.GridLayout;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayDetailActivityTest {
    static final String MEDIA = "http://media.video-service.example/vod/";

    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        network(ConnectivityManager.TYPE_WIFI);
        AppUtils.userId = "";
    }

    @After
    public void tearDown() {
        AppUtils.userId = "";
    }

    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    /** Starts the player as a list does, and waits until the film is playing or stopped at a panel. */
    PlayDetailActivity play(String mediaId, String title) throws InterruptedException {
        host.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.galdeza.movie.ui.PlayDetailActivity")
                .putExtra("title", title).putExtra("mediaId", mediaId).putExtra("pic", "http://img.video-service.example/pic/" + mediaId + ".png"));
        PlayDetailActivity activity = (PlayDetailActivity) host.top();
        for (int i = 0; i < 100 && video(activity).getVideoURIString() == null && activity.mPayOrder.getVisibility() != View.VISIBLE
                && activity.rl_net.getVisibility() != View.VISIBLE; i++) {
            host.run(100);
        }
        if (video(activity).getOnPreparedListener() != null && video(activity).getVideoURIString() != null) {
            video(activity).getOnPreparedListener().onPrepared(new MediaPlayer());
        }
        host.run(300);
        return activity;
    }

    /** The video of the player in the page's frame (an empty frame: a video with nothing set). */
    static ShadowVideoView video(PlayDetailActivity activity) {
        View player = activity.mPlayerLayout.getChildAt(0);
        return shadowOf(player instanceof VideoView ? (VideoView) player : new VideoView(activity));
    }

    @Test
    public void freeFilmPlaysWholeWithItsPageUnder() throws Exception {
        PlayDetailActivity activity = play("1001", "长江七号");

        assertEquals(MEDIA + "1001/SDURL.mp4", video(activity).getVideoURIString());
        assertEquals(ShadowVideoView.START, video(activity).getCurrentVideoState());
        assertEquals(View.GONE, activity.mFreeLengthView.getVisibility());
        assertEquals(View.GONE, activity.mPayOrder.getVisibility());
        assertEquals("长江七号", activity.tv_play_bottom_title.getText().toString());
        GridLayout related = (GridLayout) activity.findViewById(R.id.layout_grid);
        GridLayout guess = (GridLayout) activity.findViewById(R.id.layout_grid_guess);
        assertTrue(related.getChildCount() + guess.getChildCount() == 10);
        // three tiles a row: the fourth starts the second row
        assertEquals(guess.getChildAt(0).getLeft(), guess.getChildAt(3).getLeft());
        assertTrue(guess.getChildAt(3).getTop() > guess.getChildAt(0).getTop());
        assertEquals(View.GONE, activity.ad.getVisibility());

        // the film's end offers to play it again
        video(activity).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, activity.rl_play_end.getVisibility());
    }

    @Test
    public void theFullscreenSwitchTurnsThePlayerToTheWholeScreenAndBack() throws Exception {
        PlayDetailActivity activity = play("1001", "长江七号");
        MainTabsTest.findText(activity.mPlayerLayout, "Fullscreen").performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.GONE, activity.tvContent.getVisibility());
        assertEquals(-1, ((View) activity.mPlayerLayout.getParent()).getLayoutParams().height);

        // back leaves fullscreen and keeps the page
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.tvContent.getVisibility());
        assertTrue(((View) activity.mPlayerLayout.getParent()).getLayoutParams().height > 0);
        assertEquals(ShadowVideoView.START, video(activity).getCurrentVideoState());
    }

    @Test
    public void paidFilmStopsAtThePayPanelWhenItsPreviewEnds() throws Exception {
        AppUtils.userId = newUser();
        PlayDetailActivity activity = play("1002", "付费片");

        assertEquals(MEDIA + "1002/preview.mp4", video(activity).getVideoURIString());
        assertEquals(View.VISIBLE, activity.mFreeLengthView.getVisibility());
        assertEquals(View.GONE, activity.mPayOrder.getVisibility());
        assertEquals(View.GONE, activity.loading.getVisibility());

        assertTrue(activity.mPayOrderTimer.getText().toString().matches("免费观看剩余3[0-9]{2}秒.*"));
        // the served preview ends with the free length
        video(activity).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, activity.mPayOrder.getVisibility());
        assertFalse(activity.mPlayerView.isPlaying());

        // VIP is bought on the VIP screen, whose payment answers unpaid: the film stays stopped
        activity.payOrderBtnVip.performClick();
        Intent vip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(activity, "com.galdeza.movie.ui.NewVipActivity"), vip.getComponent());
        assertEquals(View.VISIBLE, activity.mPayOrder.getVisibility());
    }

    /** A new account of the replacement, with no ticket and nothing bought. */
    static String newUser() throws Exception {
        String phone = "137" + (10000000 + (int) (Math.random() * 89999999));
        HttpURLConnection http = (HttpURLConnection) new URL("http://api.video-service.example/front/member/register.do?phoneNumber="
                + phone + "&password=pw123456").openConnection();
        http.setRequestMethod("POST");
        try (InputStream in = http.getInputStream()) {
            return new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject()
                    .getAsJsonObject("ret").get("dataId").getAsString();
        }
    }

    @Test
    public void aUserWithoutATicketStaysAtThePayPanel() throws Exception {
        AppUtils.userId = newUser();
        PlayDetailActivity activity = play("1004", "付费片");
        video(activity).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, activity.mPayOrder.getVisibility());

        activity.payOrderBtnOnce.performClick();
        host.run(1000);
        assertEquals("观影券不足", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.mPayOrder.getVisibility());
        assertEquals(MEDIA + "1004/preview.mp4", video(activity).getVideoURIString());
    }

    @Test
    public void collectAddsAndRemovesTheFilmInTheFavourites() throws Exception {
        AppUtils.userId = newUser();
        PlayDetailActivity activity = play("1003", "film");
        boolean before = activity.detail_collect_img.isSelected();

        activity.findViewById(R.id.detail_collect).performClick();
        host.run(800);
        assertEquals(!before, activity.detail_collect_img.isSelected());

        // the server keeps it: the page opened again shows the same state
        PlayDetailActivity again = play("1003", "film");
        assertEquals(!before, again.detail_collect_img.isSelected());
        assertEquals(!before ? "已收藏" : "收藏", again.tv_play_bottom_collect.getText().toString());
    }

    @Test
    public void collectAsksAGuestToSignIn() throws Exception {
        PlayDetailActivity activity = play("1001", "film");
        activity.findViewById(R.id.detail_collect).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void shareOpensThePlatformChoice() throws Exception {
        PlayDetailActivity activity = play("1001", "film");
        activity.detailShare.performClick();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
    }

    @Test
    public void unicomUserOnMobileDataIsOfferedTheFreeDataPackageFirst() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperator("46001");
        PlayDetailActivity activity = play("1001", "film");

        assertEquals(View.VISIBLE, activity.rl_net.getVisibility());
        assertEquals(View.GONE, activity.rl_net_unicom.getVisibility());
        assertEquals(View.VISIBLE, activity.btn_net_buy.getVisibility());
        assertTrue(activity.tv_net_product.getText().toString().startsWith("免流量包"));
        assertEquals(null, video(activity).getVideoURIString());

        activity.btn_net_next.performClick();
        for (int i = 0; i < 50 && video(activity).getVideoURIString() == null; i++) {
            host.run(100);
        }
        assertEquals(MEDIA + "1001/SDURL.mp4", video(activity).getVideoURIString());
    }

    @Test
    public void aRelatedFilmOpensInTheNextPlayer() throws Exception {
        PlayDetailActivity activity = play("1001", "长江七号");
        GridLayout guess = (GridLayout) activity.findViewById(R.id.layout_grid_guess);
        View first = guess.getChildAt(0);
        String title = ((TextView) first.findViewById(R.id.tv_home_movie_name)).getText().toString();

        first.performClick();
        Activity next = host.run(1500);
        assertTrue(next instanceof PlayDetailActivity);
        assertEquals(title, ((PlayDetailActivity) next).tv_play_bottom_title.getText().toString());
    }

    @Test
    public void aPostedCommentShowsInTheFilmsComments() throws Exception {
        AppUtils.userId = newUser();
        PlayDetailActivity activity = play("1007", "film");
        EditText input = (EditText) activity.findViewById(R.id.edit_text);
        input.setText("好看，推荐");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        host.run(1000);

        PlayDetailActivity again = play("1007", "film");
        ListView list = (ListView) again.findViewById(R.id.list);
        for (int i = 0; i < 30 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            host.run(100);
        }
        assertTrue(list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("好看，推荐", ((TextView) row.findViewById(R.id.content)).getText().toString());

        // a like counts one more
        row.findViewById(R.id.rating_layout).performClick();
        host.run(800);
        assertEquals("1", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.rating)).getText().toString());
    }
}
