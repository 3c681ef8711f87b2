package com.galdeza.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.movie.download.util.DBToolsDownload;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelFreeMovieListActivityTest {

    @Test
    public void aChannelTabOpensTheFreeDetailWhichQueuesTheDownloadAndPlays() throws Exception {
        ReplacementServer.start();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Host host = new Host();
        Activity channel = host.start(new Intent().setClassName("com.galdeza.movie", ChannelFreeMovieListActivity.class.getName())
                .putExtra("cid", "11").putExtra("cname", "电影"));
        ListView grid = (ListView) channel.findViewById(R.id.main_list);
        for (int i = 0; i < 300 && grid.getAdapter().getCount() < 3; i++) {
            host.run(100);
        }
        // header and footer rows around two rows of three films (channel 11 holds six)
        // 最新: 流浪地球 (2019), then 长江七号 (2008)
        ViewGroup row = (ViewGroup) grid.getAdapter().getView(1, null, grid);
        row.getChildAt(1).performClick();
        Activity detail = host.run(100);
        assertTrue(detail instanceof DetailFreeActivity);
        assertEquals(1001L, detail.getIntent().getLongExtra("id", 0));
        TextView title = (TextView) detail.findViewById(R.id.title);
        for (int i = 0; i < 300 && title.getText().length() == 0; i++) {
            host.run(100);
        }
        assertEquals("长江七号", title.getText().toString());
        detail.findViewById(R.id.btn_download).performClick();
        for (int i = 0; i < 100 && new DBToolsDownload(app).getDownloadItem(1001) == null; i++) {
            host.run(100);
        }
        assertNotNull(new DBToolsDownload(app).getDownloadItem(1001));
        detail.findViewById(R.id.play).performClick();
        Activity player = host.run(1500);
        assertTrue(player instanceof MediaPlayerActivity);
        assertEquals("http://media.video-service.example/vod/1001.mp4", player.getIntent().getStringExtra("video_url"));
    }
}
