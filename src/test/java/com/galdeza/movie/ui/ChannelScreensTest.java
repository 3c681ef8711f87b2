package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The channel page (the home tab's "nav" entry) and the lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class ChannelScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static GridView loadedGrid(Host host, Activity page) throws InterruptedException {
        GridView grid = (GridView) page.findViewById(R.id.gridview);
        for (int i = 0; i < 150 && (grid.getAdapter() == null || grid.getAdapter().getCount() == 0); i++) {
            host.run(100);
        }
        return grid;
    }

    @Test
    public void routesEachChannelByItsLoadType() throws Exception {
        Host host = new Host();
        Activity channels = host.start(new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class));
        GridLayout grid = (GridLayout) channels.findViewById(R.id.glCmZone);
        for (int i = 0; i < 150 && grid.getChildCount() == 0; i++) {
            host.run(100);
        }
        assertEquals("频道", ((TextView) channels.findViewById(R.id.tv_glCmZone)).getText().toString());
        // the three catalogues, all films, live TV, promotions
        assertEquals(6, grid.getChildCount());
        grid.getChildAt(0).performClick();
        Intent catalogue = started();
        assertEquals(HomePageMoreActivity.class.getName(), catalogue.getComponent().getClassName());
        assertEquals("http://api.catalog.example/front/columns/getVideoList.do?catalogId=11", catalogue.getStringExtra("loadURL"));
        grid.getChildAt(3).performClick();
        assertEquals(AllFilmActivity.class.getName(), started().getComponent().getClassName());
        grid.getChildAt(4).performClick();
        Intent live = started();
        assertEquals(TVLiveMoreActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("/front/live/tvLiveList.do", live.getStringExtra("moreURL"));
        ((GridLayout) channels.findViewById(R.id.partner)).getChildAt(0).performClick();
        assertEquals(AppShopActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void moreListShowsTheCataloguesFilms() throws Exception {
        Host host = new Host();
        Activity more = host.start(new Intent(RuntimeEnvironment.getApplication(), HomePageMoreActivity.class)
                .putExtra("catalogName", "动画")
                .putExtra("loadURL", "http://api.catalog.example/front/columns/getVideoList.do?catalogId=12"));
        GridView grid = loadedGrid(host, more);
        assertEquals(2, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("大闹天宫", ((TextView) first.findViewById(R.id.tv_movie_name)).getText().toString());
    }

    @Test
    public void aRecreatedMoreListHoldsOneListWithItsFilms() throws Exception {
        ActivityController<HomePageMoreActivity> more = Robolectric.buildActivity(HomePageMoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageMoreActivity.class)
                        .putExtra("catalogName", "动画")
                        .putExtra("loadURL", "http://api.catalog.example/front/columns/getVideoList.do?catalogId=12")).setup();
        more.get().getSupportFragmentManager().executePendingTransactions();
        more.recreate();
        more.get().getSupportFragmentManager().executePendingTransactions();
        int lists = 0;
        for (Fragment fragment : more.get().getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getId() == R.id.container) {
                lists++;
            }
        }
        assertEquals(1, lists);
        // and that one list loads its catalogue's films again
        assertEquals(2, loadedGrid(new Host(), more.get()).getAdapter().getCount());
    }

    @Test
    public void allFilmsNarrowToTheChosenFilter() throws Exception {
        Host host = new Host();
        Activity all = host.start(new Intent(RuntimeEnvironment.getApplication(), AllFilmActivity.class));
        GridView grid = loadedGrid(host, all);
        // the first page of the 11 films
        assertEquals(10, grid.getAdapter().getCount());
        LinearLayout types = (LinearLayout) all.findViewById(R.id.ll_layout_two);
        View animation = null;
        for (int i = 0; i < types.getChildCount(); i++) {
            if ("动画".equals(((TextView) types.getChildAt(i)).getText().toString())) {
                animation = types.getChildAt(i);
            }
        }
        animation.performClick();
        for (int i = 0; i < 150 && grid.getAdapter().getCount() != 2; i++) {
            host.run(100);
        }
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void theTopicAndNewsChannelsListTheirFilms() throws Exception {
        Host host = new Host();
        int[] counts = new int[2];
        String[] ids = {"zhuanticehua/", "zixunguanli/"};
        RecyclerView list = null;
        for (int p = 0; p < 2; p++) {
            Activity page = host.start(new Intent(RuntimeEnvironment.getApplication(), ChannelListActivity.class)
                    .putExtra("channelId", ids[p]).putExtra("channelName", "频道"));
            list = (RecyclerView) page.findViewById(R.id.rvChannelList);
            for (int i = 0; i < 150 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
                host.run(100);
            }
            counts[p] = list.getAdapter().getItemCount();
        }
        // the films of the two topics; of the two news
        assertEquals(4, counts[0]);
        assertEquals(3, counts[1]);
        AtlasActivityTest.row(list, 0).itemView.findViewById(R.id.list_item).performClick();
        Intent play = started();
        assertEquals(PlayDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("流浪地球", play.getStringExtra("title"));
    }
}
