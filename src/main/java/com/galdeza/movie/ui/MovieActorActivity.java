/*
 * Shows a film's crew and cast list in a RecyclerView under the title bar, with a heading bar
 * whose text follows the row at the top of the list. onCreate inflates the layout and binds the
 * views, then initView sets the title and attaches a vertical list with an ActorAdapter. It also
 * adds a scroll listener that maps the first visible row to a heading.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.adapter.ActorAdapter;
import com.galdeza.movie.util.LogUtils;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * @explain 演职人员
 */

public class MovieActorActivity extends SwipeBackActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_actor_title)
    TextView tvActorTitle;
    @Bind(R.id.layout_navigation)
    LinearLayout layoutNavigation;

    private ActorAdapter actorAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail_actor);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout; initView then relies on them being non-null.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvTitle.setText("演职人员");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        actorAdapter = new ActorAdapter(this);
        recyclerView.setAdapter(actorAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Layout position of the topmost attached child, read on every scroll callback.
                int position = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                LogUtils.LOGE("position = " + position);
                // Rows 0 to 3 each show the navigation bar with their own heading; any other
                // position leaves the bar and heading as the last matching row set them.
                if (position == 0) {
                    layoutNavigation.setVisibility(View.VISIBLE);
                    tvActorTitle.setText("导演");
                } else if (position == 1) {
                    layoutNavigation.setVisibility(View.VISIBLE);
                    tvActorTitle.setText("演员");
                } else if (position == 2) {
                    layoutNavigation.setVisibility(View.VISIBLE);
                    tvActorTitle.setText("编剧");
                } else if (position == 3) {
                    layoutNavigation.setVisibility(View.VISIBLE);
                    tvActorTitle.setText("制片人");
                }

            }
        });
    }
}
