package com.galdeza.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galdeza.stubs.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MediaPlayerActivityTest {

    @Test
    public void firstPlayChecksTheDecoderThenPlaysAndADragOnTheRightSetsTheVolume() throws Exception {
        ReplacementServer.start();
        Host host = new Host();
        host.start(new Intent().setClassName("com.galdeza.movie", MediaPlayerActivity.class.getName())
                .putExtra("video_title", "长江七号").putExtra("video_url", "http://media.video-service.example/vod/1001.mp4"));
        Activity player = host.run(1500);
        assertTrue(player instanceof MediaPlayerActivity);
        assertTrue(player.getIntent().getBooleanExtra(CNInitActivity.FROM_ME, false));
        assertEquals("长江七号", ((TextView) player.findViewById(R.id.title_text)).getText().toString());

        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        View touch = player.findViewById(R.id.media_touch_view);
        touch.layout(0, 0, 800, 400);
        long t = SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 700, 390, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 700, 10, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 700, 10, 0));
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        assertEquals(View.VISIBLE, player.findViewById(R.id.operation_volume_brightness).getVisibility());
        host.run(1200);
        assertEquals(View.GONE, player.findViewById(R.id.operation_volume_brightness).getVisibility());
    }

    @Test
    public void backStillClosesThePlayerAfterAPauseWhilePreparing() throws Exception {
        ReplacementServer.start();
        String url = "http://media.video-service.example/vod/1001.mp4";
        // a slow source: the player is still preparing when the screen is paused
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 600000));
        Host host = new Host();
        host.start(new Intent().setClassName("com.galdeza.movie", MediaPlayerActivity.class.getName())
                .putExtra("video_title", "长江七号").putExtra("video_url", url));
        Activity player = host.run(1500);
        android.app.Instrumentation instrumentation = new android.app.Instrumentation();
        instrumentation.callActivityOnPause(player);
        instrumentation.callActivityOnResume(player);
        host.run(1000);
        player.onBackPressed();
        host.run(1000);
        assertTrue(player.isFinishing());
    }
}
