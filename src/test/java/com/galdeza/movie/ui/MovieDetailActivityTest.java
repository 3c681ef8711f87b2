package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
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
import static org.junit.Assert.assertNotNull;

/** A film page as a film cell opens it (infoId), its cast, and a person page from the cast. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    static RecyclerView loaded(Host host, Activity page) throws InterruptedException {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        for (int i = 0; i < 150 && list.getAdapter() == null; i++) {
            host.run(100);
        }
        assertNotNull(list.getAdapter());
        return list;
    }

    @Test
    public void loadsTheFilmItWasOpenedForAndOpensAnActorsPage() throws Exception {
        Host host = new Host();
        Activity film = host.start(new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class)
                .putExtra("infoId", "1002").putExtra("title", "海上钢琴师"));
        RecyclerView list = loaded(host, film);
        assertEquals("海上钢琴师", ((TextView) AtlasActivityTest.row(list, 1).itemView.findViewById(R.id.tv_name)).getText().toString());
        GridLayout cast = (GridLayout) AtlasActivityTest.row(list, 2).itemView.findViewById(R.id.layout_grid);
        assertEquals(2, cast.getChildCount());
        assertEquals("比尔·努恩", ((TextView) cast.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        cast.getChildAt(1).performClick();
        Activity person = host.run(200);
        assertEquals(MoviePeopleActivity.class, person.getClass());
        RecyclerView rows = loaded(host, person);
        assertEquals("比尔·努恩", ((TextView) AtlasActivityTest.row(rows, 0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
