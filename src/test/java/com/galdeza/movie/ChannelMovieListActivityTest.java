package com.galdeza.movie;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.cmcc.cmvsdk.main.MvSdkJar;
import com.galdeza.movie.adapter.ChannelListViewPagerAdapter;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelMovieListActivityTest {

    @Test
    public void aChannelTabOpensTheDetailWhichPlaysTheOrderedFilm() throws Exception {
        ReplacementServer.start();
        MvSdkJar.signIn(true);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Host host = new Host();
        Activity channel = host.start(new Intent().setClassName("com.galdeza.movie", ChannelMovieListActivity.class.getName())
                .putExtra("cid", "11").putExtra("cname", "电影"));
        ListView grid = (ListView) channel.findViewById(R.id.main_list);
        for (int i = 0; i < 300 && grid.getAdapter().getCount() < 3; i++) {
            host.run(100);
        }
        // header and footer rows around two rows of three films: the first page of nine holds channel 11's six
        assertEquals(4, grid.getAdapter().getCount());
        // the 好评 tab puts the best score first
        ListView best = (ListView) ((ChannelListViewPagerAdapter) ((ViewPager) channel.findViewById(R.id.channel_pager)).getAdapter())
                .getItem(2).getView().findViewById(R.id.main_list);
        for (int i = 0; i < 300 && best.getAdapter().getCount() < 3; i++) {
            host.run(100);
        }
        assertEquals("霸王别姬", ((TextView) ((ViewGroup) best.getAdapter().getView(1, null, best)).getChildAt(0).findViewById(R.id.title)).getText().toString());
        // 最新: 流浪地球 (2019), then 长江七号 (2008)
        ViewGroup row = (ViewGroup) grid.getAdapter().getView(1, null, grid);
        row.getChildAt(1).performClick();
        Activity detail = host.run(100);
        assertTrue(detail instanceof DetailActivity);
        assertEquals("cont1001", detail.getIntent().getStringExtra("contId"));
        TextView title = (TextView) detail.findViewById(R.id.title);
        for (int i = 0; i < 300 && title.getText().length() == 0; i++) {
            host.run(100);
        }
        assertEquals("长江七号", title.getText().toString());

        MvSdkJar.order("cont1001");
        detail.findViewById(R.id.btn_play).performClick();
        Activity player = detail;
        for (int i = 0; i < 300 && !(player instanceof PEPlayerActivity); i++) {
            player = host.run(100);
        }
        assertTrue(player instanceof PEPlayerActivity);
        assertEquals("长江七号", player.getIntent().getStringExtra("name"));
        VideoView video = (VideoView) player.findViewById(R.id.video_view);
        assertEquals("http://media.video-service.example/vod/1001.mp4", shadowOf(video).getVideoURIString());
        MvSdkJar.signIn(false);
    }

    @Test
    public void aRatingOnTheDetailIsKeptForItsFilm() throws Exception {
        ReplacementServer.start();
        MvSdkJar.signIn(true);
        Host host = new Host();
        Intent intent = new Intent().setClassName("com.galdeza.movie", DetailActivity.class.getName()).putExtra("contId", "cont1002").putExtra("nodeId", "node1002");
        Activity detail = host.start(intent);
        TextView rate = (TextView) detail.findViewById(R.id.rating_text);
        for (int i = 0; i < 300 && rate.getText().length() == 0; i++) {
            host.run(100);
        }
        assertEquals("9.3", rate.getText().toString());
        detail.findViewById(R.id.btn_rating).performClick();
        // the first choice gives 10; the page opened again shows the film's score averaged with it
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        host.run(500);
        TextView again = (TextView) host.start(intent).findViewById(R.id.rating_text);
        for (int i = 0; i < 300 && again.getText().length() == 0; i++) {
            host.run(100);
        }
        assertEquals("9.7", again.getText().toString());
        MvSdkJar.signIn(false);
    }

    @Test
    public void aLoginThatLapsedBeforePlayIsMadeAgainAndTheOrderedFilmPlays() throws Exception {
        ReplacementServer.start();
        MvSdkJar.signIn(true);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Host host = new Host();
        Activity detail = host.start(new Intent().setClassName("com.galdeza.movie", DetailActivity.class.getName())
                .putExtra("contId", "cont1001").putExtra("nodeId", "node1001"));
        TextView title = (TextView) detail.findViewById(R.id.title);
        for (int i = 0; i < 300 && title.getText().length() == 0; i++) {
            host.run(100);
        }
        MvSdkJar.order("cont1001");
        // the network's login lapses: the auth of the play asks for a login first
        MvSdkJar.signIn(false);
        MvSdkJar.signIn(true);
        detail.findViewById(R.id.btn_play).performClick();
        Activity player = detail;
        for (int i = 0; i < 100 && !(player instanceof PEPlayerActivity); i++) {
            player = host.run(100);
        }
        MvSdkJar.signIn(false);
        assertTrue(player instanceof PEPlayerActivity);
    }
}
