package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.ui.widget.vitamio.CNMediaPlayer;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveDetailActivityTest {
    private static final String CHANNEL_L1 = "http://media.video-service.example/vod/live/l1.m3u8";

    private Activity open(Host host, String mediaId) throws Exception {
        ReplacementServer.start();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CHANNEL_L1), new ShadowMediaPlayer.MediaInfo(60000, 100));
        Activity live = host.start(new Intent().setClassName("com.galdeza.movie", LiveDetailActivity.class.getName())
                .putExtra("title", "电影频道").putExtra("mediaId", mediaId).putExtra("docId", mediaId));
        host.run(1500);
        return live;
    }

    @Test
    public void playsTheLiveChannelOfItsMediaId() throws Exception {
        Activity live = open(new Host(), "l1");
        CNMediaPlayer player = (CNMediaPlayer) live.findViewById(R.id.video_frame);
        assertFalse(live.isFinishing());
        assertEquals(CHANNEL_L1, player.getVvPlayer().getmCurrentUrl());
        assertTrue(player.getVvPlayer().isPlaying());
        // the promotion block under the player: a film and its score
        assertEquals("流浪地球", ((TextView) live.findViewById(R.id.tv_spread_title)).getText().toString());
        assertEquals("7.9分", ((TextView) live.findViewById(R.id.tv_spread_score)).getText().toString());
    }

    @Test
    public void backInFullscreenLeavesFullscreenAndKeepsThePage() throws Exception {
        Activity live = open(new Host(), "l1");
        CNMediaPlayer player = (CNMediaPlayer) live.findViewById(R.id.video_frame);
        live.findViewById(R.id.fullscreen).performClick();
        assertTrue(player.isFullscreen());
        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(player.isFullscreen());
        assertFalse(live.isFinishing());
    }

    @Test
    public void leavingFullscreenShowsTheStatusBarAgain() throws Exception {
        Activity live = open(new Host(), "l1");
        live.findViewById(R.id.fullscreen).performClick();
        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, live.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void aChannelThatIsNotOnAirClosesThePage() throws Exception {
        // the page finished, and the host let it go
        assertNull(open(new Host(), "404"));
    }
}
