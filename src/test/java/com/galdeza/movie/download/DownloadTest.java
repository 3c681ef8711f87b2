package com.galdeza.movie.download;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.MediaPlayerActivity;
import com.galdeza.movie.R;
import com.galdeza.movie.dao.Download;
import com.galdeza.movie.dao.GreenDaoHelper;
import com.galdeza.movie.model.MovieDetailBean;
import com.galdeza.movie.ui.DownloadActivity;
import com.galdeza.movie.ui.fragment.DownloadCachedFragment;
import com.galdeza.movie.ui.fragment.DownloadCachingFragment;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    static final String FILM = "http://media.video-service.example/vod/";
    final Application app = RuntimeEnvironment.getApplication();
    final Host host = new Host();

    @Before
    public void server() throws Exception {
        ReplacementServer.start();
    }

    Download record(String mediaId) {
        return GreenDaoHelper.getInstance(app).getDownloadDao().load(mediaId);
    }

    void awaitState(String mediaId, String state) throws InterruptedException {
        for (int i = 0; i < 200 && !state.equals(record(mediaId).getState()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(state, record(mediaId).getState());
    }

    static <T extends Fragment> T page(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void aQueuedFilmIsStoredListedAsCachedAndPlaysFromTheFile() throws Exception {
        DownloadUtil.download(app, new MovieDetailBean(), "1001", "", FILM + "1001.mp4");
        assertEquals("已加入下载列表", ShadowToast.getTextOfLatestToast());
        awaitState("1001", "SUCCESS");
        File file = new File(record("1001").getFileSavePath());
        assertEquals(88000, file.length());
        DownloadUtil.download(app, new MovieDetailBean(), "1001", "", FILM + "1001.mp4");
        assertEquals("该节目已在下载列表中", ShadowToast.getTextOfLatestToast());

        Activity downloads = host.start(new Intent(app, DownloadActivity.class));
        ((ViewPager) downloads.findViewById(R.id.viewpager)).setCurrentItem(1);
        host.run(300);
        ListView cached = (ListView) page(downloads, DownloadCachedFragment.class).getView().findViewById(R.id.download_list);
        assertEquals(2, cached.getAdapter().getCount()); // the header line and the film
        assertEquals(View.VISIBLE, page(downloads, DownloadCachingFragment.class).getView().findViewById(R.id.empty_layout).getVisibility());
        cached.performItemClick(cached.getChildAt(1), 1, 1);
        Activity player = host.run(300);
        assertTrue(player instanceof MediaPlayerActivity);
        assertEquals(file.getAbsolutePath(), player.getIntent().getStringExtra("video_url"));
    }
}
