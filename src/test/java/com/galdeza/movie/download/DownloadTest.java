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
import android.widget.ProgressBar;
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
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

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
        DownloadUtil.download(app, new MovieDetailBean(), "1002", "", FILM + "1002.m3u8");
        assertEquals("版权原因，此视频无法下载.", ShadowToast.getTextOfLatestToast());
        assertNull(record("1002"));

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

    @Test
    public void aStoppedDownloadResumesToItsEndAndRemovedOrDeletedOnesLeaveNeitherRecordNorFile() throws Exception {
        // a film of 20000 bytes whose answer stops after the first 8192 until the gate opens
        final AtomicReference<CountDownLatch> gate = new AtomicReference<>(new CountDownLatch(1));
        ReplacementServer.route("/held/", ex -> {
            byte[] film = new byte[20000];
            ex.http.sendResponseHeaders(200, film.length);
            OutputStream out = ex.http.getResponseBody();
            out.write(film, 0, 8192);
            out.flush();
            try {
                gate.get().await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new java.io.InterruptedIOException();
            }
            out.write(film, 8192, film.length - 8192);
            out.close();
        });
        String held = "http://media.video-service.example/held/";
        DownloadUtil.download(app, new MovieDetailBean(), "2001", "", held + "2001.mp4");
        DownloadUtil.download(app, new MovieDetailBean(), "2002", "", held + "2002.mp4");
        awaitState("2001", "LOADING");
        awaitState("2002", "LOADING");
        File part = new File(record("2002").getFileSavePath());
        assertTrue(part.exists());
        Activity downloads = host.start(new Intent(app, DownloadActivity.class));
        ListView caching = (ListView) page(downloads, DownloadCachingFragment.class).getView().findViewById(R.id.download_list);
        assertEquals("缓存中", ((TextView) caching.getChildAt(1).findViewById(R.id.download_text)).getText().toString());

        // the first is stopped, the second removed while both wait for the rest of their file
        caching.getChildAt(1).findViewById(R.id.download_stop_btn).performClick();
        caching.getChildAt(2).findViewById(R.id.download_remove_btn).performClick();
        gate.get().countDown();
        host.run(300);
        assertNull(record("2002"));
        assertFalse(part.exists());
        assertEquals(2, caching.getAdapter().getCount());
        assertEquals("CANCELLED", record("2001").getState());
        assertEquals("等待中", ((TextView) caching.getChildAt(1).findViewById(R.id.download_text)).getText().toString());

        gate.set(new CountDownLatch(1));
        caching.getChildAt(1).findViewById(R.id.download_stop_btn).performClick();
        host.run(300);
        assertEquals("缓存中", ((TextView) caching.getChildAt(1).findViewById(R.id.download_text)).getText().toString());
        assertEquals(40, ((ProgressBar) caching.getChildAt(1).findViewById(R.id.download_pb)).getProgress());
        gate.get().countDown();
        awaitState("2001", "SUCCESS");
        host.run(100);
        assertEquals(20000, new File(record("2001").getFileSavePath()).length());
        assertEquals(1, caching.getAdapter().getCount());
        assertEquals(View.VISIBLE, page(downloads, DownloadCachingFragment.class).getView().findViewById(R.id.empty_layout).getVisibility());

        ((ViewPager) downloads.findViewById(R.id.viewpager)).setCurrentItem(1);
        host.run(300);
        downloads.findViewById(R.id.download_edit).performClick();
        View cachedPage = page(downloads, DownloadCachedFragment.class).getView();
        assertEquals(View.VISIBLE, cachedPage.findViewById(R.id.linear_delete_layout).getVisibility());
        cachedPage.findViewById(R.id.select_all).performClick();
        assertEquals("删除(1)", ((TextView) cachedPage.findViewById(R.id.delete)).getText().toString());
        cachedPage.findViewById(R.id.delete).performClick();
        assertNull(record("2001"));
        assertFalse(new File(part.getParentFile(), "2001.mp4").exists());
        assertEquals(View.VISIBLE, cachedPage.findViewById(R.id.empty_layout).getVisibility());
    }
}
