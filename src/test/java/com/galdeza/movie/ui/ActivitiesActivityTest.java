package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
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
import static org.robolectric.Shadows.shadowOf;

/** The promotions list, as the channel page opens it (url of the list, relative to the CMS). */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    @Test
    public void listsTheServersPromotionsAndOpensOne() throws Exception {
        Host host = new Host();
        Activity promotions = host.start(new Intent(RuntimeEnvironment.getApplication(), ActivitiesActivity.class)
                .putExtra("url", "/front/activity/list.do"));
        ListView list = (ListView) promotions.findViewById(R.id.listView);
        for (int i = 0; i < 150 && list.getAdapter() == null; i++) {
            host.run(100);
        }
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("宫崎骏与东方动画", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.iv_pic).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("宫崎骏与东方动画", page.getStringExtra("title"));
    }
}
