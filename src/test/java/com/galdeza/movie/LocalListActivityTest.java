package com.galdeza.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.stubs.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that the first-generation user centre and settings open. */
@RunWith(RobolectricTestRunner.class)
public class LocalListActivityTest {

    final Host host = new Host();

    static Intent screen(Class<?> cls) {
        return new Intent().setClassName("com.galdeza.movie", cls.getName());
    }

    @Test
    public void theDetailsFavouritesAndHistoryAreListedLatestFirst() throws Exception {
        ReplacementServer.start();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity detail = null;
        for (String id : new String[] {"1001", "1002"}) {
            detail = host.start(screen(DetailFreeActivity.class).putExtra("id", id));
            TextView title = (TextView) detail.findViewById(R.id.title);
            for (int i = 0; i < 300 && title.getText().length() == 0; i++) {
                host.run(100);
            }
            detail.findViewById(R.id.btn_favorite).performClick();
        }
        detail.findViewById(R.id.play).performClick();
        host.run(200);
        Activity history = host.start(screen(LocalListActivity.class).putExtra("type", "HISTORY").putExtra("title", "播放记录"));
        ListView list = ((android.app.ListActivity) history).getListView();
        assertEquals("播放记录", history.getTitle().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("海上钢琴师", list.getAdapter().getItem(0));
        Activity favourites = host.start(screen(LocalListActivity.class).putExtra("type", "FAVORITES").putExtra("title", "我的收藏"));
        assertEquals(2, ((android.app.ListActivity) favourites).getListView().getAdapter().getCount());
        assertEquals("海上钢琴师", ((android.app.ListActivity) favourites).getListView().getAdapter().getItem(0));
    }

    @Test
    public void renamedScreensOpenTheirCurrentPages() {
        Activity about = host.start(screen(AboutActivity.class).putExtra("title", "关于"));
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(host.start(screen(DownloadListActivity.class).putExtra("type", "download")) instanceof com.galdeza.movie.ui.DownloadActivity);
        Activity gifts = host.start(screen(MyGiftHistoryActivity.class).putExtra("type", "rec"));
        assertEquals("收到的礼物", gifts.getTitle().toString());
    }
}
