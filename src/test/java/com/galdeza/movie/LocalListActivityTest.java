package com.galdeza.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The screens that the first-generation user centre and settings open. */
@RunWith(RobolectricTestRunner.class)
public class LocalListActivityTest {

    final Host host = new Host();

    static Intent screen(Class<?> cls) {
        return new Intent().setClassName("com.galdeza.movie", cls.getName());
    }

    @Test
    public void localHistoryAndFavouritesAreListedLatestFirst() {
        RuntimeEnvironment.getApplication().getSharedPreferences("local_store", Context.MODE_PRIVATE).edit()
                .putString("histories", "[{\"mediaId\":\"1002\",\"title\":\"天空之城\"},{\"mediaId\":\"1005\",\"title\":\"霸王别姬\"}]")
                .putString("favorites", "[{\"mediaId\":\"1005\",\"title\":\"霸王别姬\"}]").commit();
        Activity history = host.start(screen(LocalListActivity.class).putExtra("type", "HISTORY").putExtra("title", "播放记录"));
        ListView list = ((android.app.ListActivity) history).getListView();
        assertEquals("播放记录", history.getTitle().toString());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("霸王别姬", list.getAdapter().getItem(0));
        Activity favourites = host.start(screen(LocalListActivity.class).putExtra("type", "FAVORITES").putExtra("title", "我的收藏"));
        assertEquals(1, ((android.app.ListActivity) favourites).getListView().getAdapter().getCount());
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
