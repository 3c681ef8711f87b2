package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The live area: a tab per live channel from the older CMS, a channel's programmes, one opened. */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    @Test
    public void listsTheChannelsAndOpensAProgramme() throws Exception {
        Host host = new Host();
        Activity live = host.start(new Intent(RuntimeEnvironment.getApplication(), LiveChannelActivity.class));
        TabLayout tabs = (TabLayout) live.findViewById(R.id.channel_indicator);
        for (int i = 0; i < 150 && tabs.getTabCount() == 0; i++) {
            host.run(100);
        }
        assertEquals(2, tabs.getTabCount());
        assertEquals("电影频道", tabs.getTabAt(0).getText().toString());

        RecyclerView list = (RecyclerView) live.findViewById(R.id.rvChannelList);
        for (int i = 0; i < 150 && list.getAdapter().getItemCount() == 0; i++) {
            host.run(100);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // the page's loading cover is gone from over the channels
        assertFalse(((View) list.getParent().getParent()).findViewById(R.id.empty_text).isShown());
        RecyclerView.ViewHolder row = AtlasActivityTest.row(list, 1);
        assertEquals("动画频道", ((TextView) row.itemView.findViewById(R.id.tvLiveTitle)).getText().toString());
        row.itemView.performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.galdeza.movie.ui.LiveDetailActivity", play.getComponent().getClassName());
        assertEquals("l2", play.getStringExtra("mediaId"));
        assertEquals("l2", play.getStringExtra("docId"));
    }
}
