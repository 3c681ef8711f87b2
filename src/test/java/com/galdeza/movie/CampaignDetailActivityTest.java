package com.galdeza.movie;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galdeza.stubs.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CampaignDetailActivityTest {

    @Test
    public void showsTheEventBlocksAndOpensAWebBlock() throws Exception {
        ReplacementServer.start();
        Host host = new Host();
        Activity page = host.start(new Intent().setClassName("com.galdeza.movie", CampaignDetailActivity.class.getName())
                .putExtra("id", "t1").putExtra("title", "宫崎骏与东方动画"));
        View banner = page.findViewById(R.id.bigImagBanner);
        for (int i = 0; i < 300 && banner.getTag() == null; i++) {
            host.run(100);
        }
        banner.performClick();
        Activity web = host.run(100);
        assertTrue(web instanceof com.galdeza.movie.ui.WebViewActivity);
        assertEquals("http://www.movieapp.example/film?id=1005", web.getIntent().getStringExtra("loadURL"));
    }
}
