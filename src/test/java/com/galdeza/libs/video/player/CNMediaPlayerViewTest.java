package com.galdeza.libs.video.player;

import android.app.Activity;

import com.galdeza.libs.Libs;
import com.galdeza.stubs.server.LibsBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CNMediaPlayerViewTest {

    @Test
    public void initPlayerResolvesViewsAndRatesThenPlays() throws Exception {
        Libs.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CNMediaPlayerView player = new CNMediaPlayerView(activity, null);
        activity.setContentView(player);
        player.build();
        final List<String> results = new ArrayList<>();
        player.initPlayer("v1001", "vod", (code, msg, rates) -> results.add(code + " " + msg + " " + rates));
        Libs.await(() -> results.size() == 1);
        assertEquals("24578 success {view1=[rate1, rate2, rate3], view2=[rate2], view3=[rate1, rate2]}", results.get(0));

        player.startPlay("view3", "rate1");
        Libs.await(player::isPlaying);
        assertEquals(95000, player.getDuration());
        Libs.await(() -> LibsBackend.probes().toString().contains("objid=v1001_id"));
        // a retry asks again for the address of the view and rate that play, which starts anew
        player.retryToPlay();
        Libs.await(() -> results.size() > 1 || !player.isPlaying());
        assertEquals(1, results.size());
        Libs.await(player::isPlaying);

        player.initPlayer("v9999", "vod", (code, msg, rates) -> results.add(code + " " + msg + " " + rates));
        Libs.await(() -> results.size() == 2);
        assertEquals("24580 节目不存在 null", results.get(1));
    }
}
