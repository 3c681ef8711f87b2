package com.galdeza.movie;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galdeza.stubs.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CampaignActivityTest {

    @Test
    public void listsTheEventsAndOpensAnEventPage() throws Exception {
        ReplacementServer.start();
        Host host = new Host();
        Activity events = host.start(new Intent().setClassName("com.galdeza.movie", CampaignActivity.class.getName()));
        ListView list = (ListView) events.findViewById(android.R.id.list);
        for (int i = 0; i < 300 && list.getAdapter().getCount() < 3; i++) {
            host.run(100);
        }
        // header, the two topics' events, the three channels, footer
        assertEquals(7, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Activity page = host.run(100);
        assertTrue(page instanceof CampaignDetailActivity);
        assertEquals("t1", page.getIntent().getStringExtra("id"));
    }
}
