package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.GridView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed-in user's play history and favourites, kept at the replacement. */
@RunWith(RobolectricTestRunner.class)
public class PlayHistoryActivityTest {
    private final Host host = new Host();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ConversionCodeActivityTest.loggedIn("137000" + ConversionCodeActivityTest.nextUser++);
    }

    @After
    public void tearDown() {
        AppUtils.userId = "";
    }

    /** Lets the main looper deliver the observable's answer. */
    private void await(rx.Observable<?> observable) throws InterruptedException {
        final Object[] answer = new Object[1];
        observable.subscribe(a -> answer[0] = a, e -> answer[0] = e);
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            host.run(50);
        }
    }

    /** Confirms the latest delete dialog and lets the screen reload. */
    private void confirm() throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_delete_ok).performClick();
        host.run(1500);
    }

    /** The tapped item's started screen, taken before the host would start it. */
    private Intent opened(Class<?> screen) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void historyIsListedOpenedAndDeleted() throws Exception {
        // the player's detail call is what puts a playable film in today's history
        for (String film : new String[] {"1006", "1007", "1001", "1003"}) {
            await(ApiServiceUtil.getMovieDetail(app, film, AppUtils.userId, AppUtils.getDeviceId(app)));
        }
        Activity history = host.start(new Intent(app, PlayHistoryActivity.class));
        host.run(1500);
        GridLayout grid = (GridLayout) history.findViewById(R.id.layout_grid_up);
        assertEquals(4, grid.getChildCount());
        // three a row, as the cells are sized: the fourth starts the second row
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(0).getTop());

        grid.getChildAt(0).findViewById(R.id.layout).performClick();
        assertEquals("1003", opened(PlayDetailActivity.class).getStringExtra("mediaId"));

        grid.getChildAt(0).findViewById(R.id.layout).performLongClick();
        confirm();
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.layout).performClick();
        assertEquals("1001", opened(PlayDetailActivity.class).getStringExtra("mediaId"));

        history.findViewById(R.id.iv_delete).performClick();
        confirm();
        assertEquals(0, grid.getChildCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.rl_empty_layout).getVisibility());
    }

    @Test
    public void favouritesAreListedOpenedAndDeleted() throws Exception {
        // the player's collect button
        await(ApiServiceUtil.getIsCollect(app, "1002", AppUtils.userId, AppUtils.getDeviceId(app)));
        await(ApiServiceUtil.getIsCollect(app, "1005", AppUtils.userId, AppUtils.getDeviceId(app)));
        Activity favourites = host.start(new Intent(app, CollectionActivity.class));
        host.run(1500);
        GridView grid = ((PullToRefreshGridView) favourites.findViewById(R.id.listview)).getRefreshableView();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, favourites.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(2, grid.getChildCount());

        grid.performItemClick(null, 1, 1);
        assertEquals("1002", opened(PlayDetailActivity.class).getStringExtra("mediaId"));

        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        confirm();
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertEquals("1002", opened(PlayDetailActivity.class).getStringExtra("mediaId"));

        favourites.findViewById(R.id.iv_delete).performClick();
        confirm();
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.rl_empty_layout).getVisibility());
    }
}
