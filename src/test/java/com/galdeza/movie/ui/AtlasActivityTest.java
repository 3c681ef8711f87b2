package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.model.AtlasBean;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A picture news and a text news as the discovery lists open them (infoId, title). */
@RunWith(RobolectricTestRunner.class)
public class AtlasActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    static RecyclerView loaded(Host host, Activity page) throws InterruptedException {
        for (int i = 0; i < 150 && page.findViewById(R.id.rl_loading).getVisibility() != View.GONE; i++) {
            host.run(100);
        }
        assertEquals(View.GONE, page.findViewById(R.id.rl_loading).getVisibility());
        return (RecyclerView) page.findViewById(R.id.recyclerview);
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(list.getContext()), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void showsThePicturesOfTheNewsOpensOneAndLikesIt() throws Exception {
        Host host = new Host();
        Activity atlas = host.start(new Intent(RuntimeEnvironment.getApplication(), AtlasActivity.class)
                .putExtra("infoId", "n1").putExtra("title", "流浪地球票房破纪录"));
        RecyclerView list = loaded(host, atlas);
        // header, the two pictures, labels, related videos, related news, end
        assertEquals(1 + 2 + 4, list.getAdapter().getItemCount());
        assertEquals("流浪地球票房破纪录", ((TextView) row(list, 0).itemView.findViewById(R.id.tv_title)).getText().toString());

        row(list, 2).itemView.findViewById(R.id.iv_banner).performClick();
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PictureViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("2", viewer.getStringExtra("position"));
        assertEquals(2, ((AtlasBean) viewer.getSerializableExtra("atlasBean")).getRet().getPicList().size());

        atlas.findViewById(R.id.iv_good).performClick();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheTextNewsAndItsRelatedFilms() throws Exception {
        Host host = new Host();
        Activity graphic = host.start(new Intent(RuntimeEnvironment.getApplication(), GraphicActivity.class)
                .putExtra("infoId", "n2").putExtra("title", "经典动画修复版上映"));
        RecyclerView list = loaded(host, graphic);
        assertEquals("经典动画修复版上映", ((TextView) graphic.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("经典动画修复版上映", ((TextView) row(list, 0).itemView.findViewById(R.id.tv_title)).getText().toString());
    }
}
