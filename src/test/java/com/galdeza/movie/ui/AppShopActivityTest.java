package com.galdeza.movie.ui;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.ui.widget.ShopTemplateView;
import com.galdeza.stubs.server.ReplacementServer;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The app shop (MeFragment's entry): the shop page's blocks, one app's page and its download. */
@RunWith(RobolectricTestRunner.class)
public class AppShopActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    static View await(Host host, Activity activity, int id) throws InterruptedException {
        for (int i = 0; i < 100 && activity.findViewById(id) == null; i++) {
            host.run(100);
        }
        assertNotNull(activity.findViewById(id));
        return activity.findViewById(id);
    }

    @Test
    public void showsTheShopPageOpensAnAppAndDownloadsIt() throws Exception {
        Host host = new Host();
        Activity shop = host.start(new Intent(RuntimeEnvironment.getApplication(), AppShopActivity.class));
        assertEquals("应用商城", ((TextView) shop.findViewById(R.id.tv_title)).getText().toString());
        GridLayout grid = (GridLayout) await(host, shop, R.id.layout_grid);
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(3, grid.getChildCount());
        View first = grid.getChildAt(0);
        assertEquals("影讯助手", ((TextView) first.findViewById(R.id.tv_home_movie_name)).getText().toString());

        first.performClick();
        Activity app = host.run(500);
        assertEquals(AppShopChannelActivity.class, app.getClass());
        TextView size = (TextView) app.findViewById(R.id.tv_appshop_size);
        for (int i = 0; i < 100 && size.getText().length() == 0; i++) {
            host.run(100);
        }
        assertEquals("影讯助手", ((TextView) app.findViewById(R.id.tv_appshop_name)).getText().toString());
        assertEquals("大小:12.5M", size.getText().toString());
        assertEquals("下载:10234", ((TextView) app.findViewById(R.id.tv_appshop_num)).getText().toString());

        // An app of targetSdk 23 keeps the legacy external storage, where any public folder may
        // be made; Robolectric's DownloadManager allows only the standard ones: "movie" stands in
        // for one of them while the download is asked for.
        String[] standard = ReflectionHelpers.getStaticField(Environment.class, "STANDARD_DIRECTORIES");
        int audiobooks = Arrays.asList(standard).indexOf(Environment.DIRECTORY_AUDIOBOOKS);
        standard[audiobooks] = "movie";
        app.findViewById(R.id.ima_appshop_download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        for (int i = 0; i < 50 && downloads.getRequestCount() == 0; i++) {
            Thread.sleep(50);
        }
        standard[audiobooks] = Environment.DIRECTORY_AUDIOBOOKS;
        assertEquals(1, downloads.getRequestCount());
        assertEquals("http://media.video-service.example/vod/apk/a101.apk",
                shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void aBlockOfTwoAppsThatCanBeChangedShowsBothApps() throws Exception {
        Activity shop = new Host().start(new Intent(RuntimeEnvironment.getApplication(), AppShopActivity.class));
        HomeChannelItem block = new Gson().fromJson("{\"categoryId\":\"b3\",\"title\":\"新品\",\"blockPicType\":\"template\","
                + "\"changeProgram\":\"1\",\"programs\":[{\"title\":\"影讯助手\"},{\"title\":\"观影日历\"}]}", HomeChannelItem.class);
        // as AppShopAdapter builds and fills a block's row
        ShopTemplateView row = new ShopTemplateView(shop);
        row.addItems(block);
        assertEquals(2, ((GridLayout) row.findViewById(R.id.layout_grid)).getChildCount());
    }
}
