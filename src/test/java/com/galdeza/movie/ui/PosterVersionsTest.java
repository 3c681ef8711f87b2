package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The older poster pages: the first has no cards yet and closes while it fetches the day's cards;
 * opened again, it and the other version page through them.
 */
@RunWith(RobolectricTestRunner.class)
public class PosterVersionsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    @Test
    public void fetchTheDaysCardsThenShowThem() throws Exception {
        MovieApplication.posterData = null;
        Host host = new Host();
        // closes at once: nothing to show yet
        assertNull(host.start(new Intent(RuntimeEnvironment.getApplication(), PosterActivity1.class)));
        for (int i = 0; i < 100 && MovieApplication.posterData == null; i++) {
            host.run(100);
        }
        assertNotNull(MovieApplication.posterData);

        for (Class<? extends Activity> version : new Class[]{PosterActivity1.class, Poster2Activity.class}) {
            Activity poster = host.start(new Intent(RuntimeEnvironment.getApplication(), version));
            host.run(100);
            ViewPager pager = (ViewPager) poster.findViewById(R.id.viewpager);
            assertEquals(1, pager.getAdapter().getCount());
            assertEquals("霸王别姬", ((TextView) poster.findViewById(R.id.poster_title)).getText().toString());
        }
    }
}
