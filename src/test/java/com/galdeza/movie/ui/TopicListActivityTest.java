package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import static org.robolectric.Shadows.shadowOf;

/** A special topic as the lists open it (title, loadURL of the topic's films). */
@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    @Test
    public void listsTheTopicsFilmsAndOpensOne() throws Exception {
        Host host = new Host();
        Activity topic = host.start(new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class)
                .putExtra("title", "宫崎骏与东方动画")
                .putExtra("loadURL", "http://api.video-service.example/front/relateSpecialApi/getRelateList.do?specialId=t1"));
        assertEquals("宫崎骏与东方动画", ((TextView) topic.findViewById(R.id.toolbar_title)).getText().toString());
        for (int i = 0; i < 150 && topic.findViewById(R.id.rl_loading).getVisibility() != View.GONE; i++) {
            host.run(100);
        }
        RecyclerView list = (RecyclerView) topic.findViewById(R.id.rvChannelList);
        // the banner, then the topic's two films
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder film = AtlasActivityTest.row(list, 1);
        assertEquals("天空之城", ((TextView) film.itemView.findViewById(R.id.tvMovieRecommendName)).getText().toString());
        film.itemView.findViewById(R.id.detail_recommend_list_item).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.galdeza.movie.ui.PlayDetailActivity", play.getComponent().getClassName());
        assertEquals("1005", play.getStringExtra("mediaId"));
    }
}
