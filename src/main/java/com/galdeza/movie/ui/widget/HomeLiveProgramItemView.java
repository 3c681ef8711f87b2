/*
 * Shows one home-page live channel row with a title, a horizontal list of programs and a "more"
 * link. The constructor inflates the layout, binds the fields and attaches a horizontal
 * RecyclerView backed by a HomeLiveAdapter. addItems must come after that, because it hands the
 * channel's programs to that adapter and only then wires the more link. Tapping the link opens
 * LiveChannelActivity and sends a probe event built from the current page id and the channel
 * title.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.ui.LiveChannelActivity;
import com.galdeza.movie.ui.adapter.HomeLiveAdapter;
import com.galdeza.movie.util.Probe;

public class HomeLiveProgramItemView extends RelativeLayout implements View.OnClickListener{
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.template_channel_name)
    TextView mChannelName;
    @Bind(R.id.template_channel_more)
    LinearLayout mChannelMore;
    HomeLiveAdapter adapter;
    protected HomeChannelItem data;
    public HomeLiveProgramItemView(Context context) {
        super(context);
        init();
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_live, this);
        ButterKnife.bind(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (mRecyclerView != null) {
            mRecyclerView.setItemViewCacheSize(10);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Field initializers run before the constructor body, so adapter is still null on this
            // call; a new HomeLiveAdapter is created, kept in the field and reused by addItems.
            mRecyclerView.setAdapter(adapter == null?(adapter = new HomeLiveAdapter(getContext())):adapter);
        }
    }



    /**
     * Keeps the channel so that onClick can read its title later.
     */
    public void addItems(HomeChannelItem data) {
        this.data=data;
        adapter.addItems(data.getPrograms());
        mChannelName.setText(data.getTitle());
        mChannelMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.template_channel_more){
            getContext().startActivity(new Intent(getContext(),LiveChannelActivity.class));
            // The payload is the page UUID, the channel title and the word more, joined by pipes;
            // a page id P and title Sports give "P|Sports|more".
            Probe.appProbe(getContext(), "1500", MovieApplication.currentPageUUID + "|" + data.getTitle() + "|more");
        }
    }
}
