package com.galdeza.movie.services;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.galdeza.movie.download.util.DBToolsDownload;
import com.galdeza.movie.model.Download;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void aRequestedFilmIsFetchedOneAtATimeAndEachChangeIsBroadcast() throws Exception {
        ReplacementServer.start();
        Application app = RuntimeEnvironment.getApplication();
        final List<Download> updates = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra(DownloadService.receiver_item)) {
                    updates.add((Download) intent.getSerializableExtra(DownloadService.receiver_item));
                }
            }
        }, new IntentFilter(DownloadService.receiver_update));
        Robolectric.buildService(DownloadService.class).create();
        DBToolsDownload list = new DBToolsDownload(app);
        for (String id : new String[]{"1001", "1002"}) {
            Download film = new Download(Integer.parseInt(id), id, "2008", 88, "7.8", "", "http://media.video-service.example/vod/" + id + ".mp4");
            film.setState(Download.FileState.WAITING);
            list.insertOrUpdateItem(film);
            SystemUtil.send_broadcast(app, DownloadService.ReceiverStatus.DOWNLOAD, film);
        }
        for (int i = 0; i < 200 && (list.getDownloadItem(1002).getState() != Download.FileState.DONE); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Download first = list.getDownloadItem(1001);
        assertEquals(Download.FileState.DONE, first.getState());
        assertEquals(88000, new File(first.getFilePath()).length());
        assertEquals(Download.FileState.DONE, list.getDownloadItem(1002).getState());
        // the second waited while the first was fetched
        assertEquals(Download.FileState.WAITING, updates.get(1).getState());
        assertTrue(updates.size() > 2);
    }
}
