package com.galdeza.movie;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.stubs.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MovieListActivityTest {

    @Test
    public void aChannelsFilmsShowTheirLength() throws Exception {
        ReplacementServer.start();
        Host host = new Host();
        Activity list = host.start(new Intent().setClassName("com.galdeza.movie", MovieListActivity.class.getName())
                .putExtra("cid", "11").putExtra("cname", "电影"));
        ListView rows = (ListView) list.findViewById(R.id.main_list);
        for (int i = 0; i < 300 && rows.getAdapter().getCount() < 3; i++) {
            host.run(100);
        }
        // the header row, then 长江七号 (88 minutes)
        TextView time = (TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.time);
        assertEquals("时长：88", time.getText().toString());
    }

    @Test
    public void aPullToRefreshShowsTheFirstPageOnce() throws Exception {
        ReplacementServer.start();
        Host host = new Host();
        MovieListActivity list = (MovieListActivity) host.start(new Intent().setClassName("com.galdeza.movie", MovieListActivity.class.getName())
                .putExtra("cid", "11").putExtra("cname", "电影"));
        ListView rows = (ListView) list.findViewById(R.id.main_list);
        for (int i = 0; i < 300 && rows.getAdapter().getCount() < 3; i++) {
            host.run(100);
        }
        int shown = rows.getAdapter().getCount();
        list.onRefresh();
        host.run(1500);
        assertEquals(shown, rows.getAdapter().getCount());
    }
}
