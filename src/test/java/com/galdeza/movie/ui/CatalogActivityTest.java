package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.stubs.server.ReplacementServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A catalogue opened from the Choice tab's cells, on the replacement's data. */
@RunWith(RobolectricTestRunner.class)
public class CatalogActivityTest {

    @Test
    public void theChoiceTabsAnimationCellShowsItsFilmsAndOpensOne() throws Exception {
        ReplacementServer.start();
        Host host = new Host();
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.movie_fragment).performClick();
        for (int i = 0; i < 200 && MainTabsTest.findText(main.getWindow().getDecorView(), "动画") == null; i++) {
            host.run(100);
        }
        ((View) MainTabsTest.findText(main.getWindow().getDecorView(), "动画").getParent()).performClick();
        host.run(100);
        Activity catalog = host.top();
        assertEquals(CatalogActivity.class, catalog.getClass());
        GridView grid = (GridView) catalog.findViewById(R.id.gridview);
        for (int i = 0; i < 150 && (grid.getAdapter() == null || grid.getAdapter().getCount() == 0); i++) {
            host.run(100);
        }
        assertEquals(2, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("大闹天宫", ((TextView) first.findViewById(R.id.tv_movie_name)).getText().toString());

        first.findViewById(R.id.iv_movie_pic).performClick();
        host.run(100);
        assertEquals(PlayDetailActivity.class, host.top().getClass());
        assertEquals("大闹天宫", ((PlayDetailActivity) host.top()).tv_play_bottom_title.getText().toString());
    }

    @Test
    public void aCatalogSentWithoutANameOpens() throws Exception {
        ReplacementServer.start();
        Host host = new Host();
        host.start(new Intent(RuntimeEnvironment.getApplication(), CatalogActivity.class).putExtra("dataId", "1"));
        host.run(100);
        assertEquals(CatalogActivity.class, host.top().getClass());
    }

    @Test
    public void aFailedFirstLoadOffersRetryWhichLoadsTheFirstPage() throws Exception {
        ReplacementServer.start();
        @SuppressWarnings("unchecked")
        Map<String, Object> routes = (Map<String, Object>) System.getProperties().get("stubs.routes");
        String path = "/front/columns/getVideoList.do";
        Object catalogue = routes.get(path);
        Host host = new Host();
        View retry;
        try {
            ReplacementServer.route(path, ex -> ex.reply(500, "text/plain", "down"));
            Activity catalog = host.start(new Intent(RuntimeEnvironment.getApplication(), CatalogActivity.class)
                    .putExtra("catalogName", "动画").putExtra("dataId", "12"));
            retry = catalog.findViewById(R.id.btn_restart);
            for (int i = 0; i < 150 && !retry.isShown(); i++) {
                host.run(100);
            }
            assertTrue(retry.isShown());
        } finally {
            routes.put(path, catalogue);
        }
        retry.performClick();
        GridView grid = (GridView) host.top().findViewById(R.id.gridview);
        for (int i = 0; i < 150 && (grid.getAdapter() == null || grid.getAdapter().getCount() == 0); i++) {
            host.run(100);
        }
        assertEquals(2, grid.getAdapter().getCount());
    }
}
