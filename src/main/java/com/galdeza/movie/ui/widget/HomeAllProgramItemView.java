/*
 * Displays one home channel as a single horizontally scrolling row of programs. The constructor
 * inflates the layout, binds the recycler view and attaches an AllTypeItemAdapter with a
 * horizontal LinearLayoutManager. addItems then stores the channel and appends its programs to
 * that adapter.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.ui.adapter.AllTypeItemAdapter;

public class HomeAllProgramItemView extends RelativeLayout implements View.OnClickListener{
    @Bind(R.id.layout_recycler)
    HorizontalRecyclerView mRecyclerView;
    protected HomeChannelItem data;
    AllTypeItemAdapter adapter;

    public HomeAllProgramItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.view_home_all_item, this);
        ButterKnife.bind(this, view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            // The adapter is created here only when none exists, and only if the recycler view was
            // bound.
            mRecyclerView.setAdapter(adapter==null?adapter=new AllTypeItemAdapter(getContext()):adapter);
        }

    }
    public void addItems(HomeChannelItem data) {
        this.data = data;
        // Relies on init having created the adapter; data must be non-null.
        adapter.addItems(data.getPrograms());
    }

    @Override
    public void onClick(View v) {

    }
}
