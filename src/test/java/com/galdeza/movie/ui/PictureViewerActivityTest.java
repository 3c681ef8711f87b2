package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.AtlasBean;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static com.galdeza.movie.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The full-screen pictures of a picture news (AtlasRecyclerViewAdapter) and of the day poster (PosterActivity). */
@RunWith(RobolectricTestRunner.class)
public class PictureViewerActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    @Test
    public void showsTheTappedPictureOfTheAtlasAndSavesIt() throws Exception {
        AtlasBean atlas = await(ApiServiceUtil.getAtlasData(RuntimeEnvironment.getApplication(), "n1"));
        Host host = new Host();
        Activity viewer = host.start(new Intent(RuntimeEnvironment.getApplication(), PictureViewerActivity.class)
                .putExtra("atlasBean", atlas).putExtra("position", "2"));
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_indicator)).getText().toString());
        assertEquals("流浪地球票房破纪录", ((TextView) viewer.findViewById(R.id.tv_msg)).getText().toString());

        viewer.findViewById(R.id.iv_download).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/流浪地球票房破纪录.jpg");
        for (int i = 0; i < 100 && !"保存成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            host.run(100);
        }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void swipesThroughThePosterPicturesFromTheGivenOne() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        for (String name : new String[]{"p1", "p2", "p3"}) {
            urls.add("http://img.video-service.example/pic/" + name + ".png");
        }
        Activity viewer = new Host().start(new Intent(RuntimeEnvironment.getApplication(), PictureViewerActivity2.class)
                .putStringArrayListExtra("imgUrls", urls).putExtra("position", 1));
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewpager);
        TextView indicator = (TextView) viewer.findViewById(R.id.tv_indicator);
        assertEquals("2/3", indicator.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", indicator.getText().toString());
        viewer.findViewById(R.id.iv_back).performClick();
        assertTrue(viewer.isFinishing());
    }
}
