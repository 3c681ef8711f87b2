/*
 * Builds a titled section with a grid of three item views and a "more" control, using the layout
 * inflated in init. addItems clears the grid, inflates three item views into it and passes each
 * one to setItemData, whose body is empty here so subclasses can fill in the items. This view is
 * the click listener for the items and for the more control, but its onClick takes no action for
 * either.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.model.HomePageBean;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;

public class MovieDetailInformationView extends RelativeLayout implements View.OnClickListener {
    @Bind(R.id.template_channel_name)
    TextView mChannelName;
    @Bind(R.id.layout_grid)
    GridLayout mGridView;
    protected HomePageBean.RetBean.ListBean data;
    @Bind(R.id.template_channel_more)
    LinearLayout mChannelMore;
    @Bind(R.id.ll_channel)
    LinearLayout mChannel;
    float screen_width;
    protected int item_height;
    protected int item_width;
    @Bind(R.id.template_iv)
    ImageView template_iv;
    @Bind(R.id.template_tv_more)
    TextView template_more;
    protected int margin;
    @Bind(R.id.ll_bg)
    LinearLayout ll_bg;
    private int lines;
    public MovieDetailInformationView(Context context) {
        super(context);
        init();
    }

    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_movie_head_trends, this);
        ButterKnife.bind(this, view);
        screen_width = DeviceUtils.getScreenWidth(getContext());
        margin = SystemTools.dip2px(getContext(), 56);
        // item_width takes the full screen width in pixels, truncated to an int.
        item_width = (int) (screen_width);
    }

    /**
     * Clearing the grid first means that repeated calls replace the three items instead of adding
     * three more each time.
     */
    public void addItems() {

        mChannelMore.setVisibility(VISIBLE);
        mGridView.removeAllViews();

        for (int i = 0; i < 3; i++) {
            // Inflating with attachToRoot false gives the item the grid's layout params but
            // returns the item itself. That lets it get its click listener before addView attaches
            // it.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_movie_people_trends, mGridView, false);
            view.setOnClickListener(this);
            mGridView.addView(view);
            // setItemData runs after addView, so an override can rely on the item already being a
            // child of mGridView.
            setItemData(view);
        }

        mChannelName.setText("相关资讯");
        mChannelMore.setOnClickListener(this);
    }
    protected void setItemData(View view) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.template_channel_more:
                break;
            default:
                break;
        }
    }
}
