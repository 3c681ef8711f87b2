package com.galdeza.movie.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.ui.fragment.InformationPicFragment;
import com.galdeza.movie.ui.fragment.InformationVideoFragment;
import com.galdeza.stubs.server.ReplacementServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** Hot news with its video and picture tabs, each loading the news list of the page's address. */
@RunWith(RobolectricTestRunner.class)
public class InformationsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    @Test
    public void bothTabsLoadTheNews() throws Exception {
        Host host = new Host();
        FragmentActivity page = (FragmentActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), InformationsActivity.class)
                .putExtra("loadURL", "/front/find/findInfoList.do"));
        assertEquals("热门资讯", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        List<RecyclerView> loaded = loadedTabs(host, page);
        assertEquals(2, loaded.size());
        for (RecyclerView list : loaded) {
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("流浪地球票房破纪录", ((TextView) AtlasActivityTest.row(list, 0).itemView.findViewById(R.id.tv_information_title)).getText().toString());
        }
    }

    @Test
    public void aRecreatedNewsPageLoadsBothTabsAgain() throws Exception {
        ActivityController<InformationsActivity> news = Robolectric.buildActivity(InformationsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InformationsActivity.class)
                        .putExtra("loadURL", "/front/find/findInfoList.do")).setup();
        news.recreate();
        List<RecyclerView> loaded = loadedTabs(new Host(), news.get());
        assertEquals(2, loaded.size());
        for (RecyclerView list : loaded) {
            assertEquals(2, list.getAdapter().getItemCount());
        }
    }

    /** The lists of the page's tabs that have loaded, once both have or after 15 s. */
    static List<RecyclerView> loadedTabs(Host host, FragmentActivity page) throws InterruptedException {
        List<RecyclerView> loaded = new ArrayList<>();
        for (int i = 0; i < 150 && loaded.size() < 2; i++) {
            host.run(100);
            loaded.clear();
            for (Fragment tab : page.getSupportFragmentManager().getFragments()) {
                // the video tab and the picture tab (the pager makes both)
                if ((tab instanceof InformationVideoFragment || tab instanceof InformationPicFragment)
                        && ((RecyclerView) tab.getView().findViewById(R.id.listView)).getAdapter() != null) {
                    loaded.add((RecyclerView) tab.getView().findViewById(R.id.listView));
                }
            }
        }
        return loaded;
    }
}
