package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.MoviePeople;
import com.galdeza.movie.ui.MovieDetailActivity;

/**
 * A person page's works: a row of the films they were in, each opening its film page.
 */
public class MoviePeopleProductionView extends RelativeLayout implements View.OnClickListener {
    GridLayout mGridView;
    LinearLayout mChannelMore;
    TextView mChannelName;

    public MoviePeopleProductionView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_movie_head_product, this);
        mGridView = (GridLayout) findViewById(R.id.layout_grid);
        mChannelMore = (LinearLayout) findViewById(R.id.template_channel_more);
        mChannelName = (TextView) findViewById(R.id.template_channel_name);
    }

    public void addItems(MoviePeople data) {
        if (data == null) {
            return;
        }
        mChannelMore.setVisibility(GONE);
        mGridView.removeAllViews();
        for (MoviePeople.RetBean.MovieAboutListBean.ChildListBean item : data.getRet().getMovieAboutList().getChildList()) {
            View contentItem = LayoutInflater.from(getContext()).inflate(R.layout.item_movie_detail_about_movie, mGridView, false);
            contentItem.setOnClickListener(this);
            mGridView.addView(contentItem);
            Glide.with(getContext()).load(Uri.parse(item.getPic())).into((RoundCornerImageView) contentItem.findViewById(R.id.iv_pic));
            ((TextView) contentItem.findViewById(R.id.tv_name)).setText(item.getTitle());
            contentItem.setTag(item);
        }
        mChannelName.setText("作品");
    }

    @Override
    public void onClick(View view) {
        MoviePeople.RetBean.MovieAboutListBean.ChildListBean item = (MoviePeople.RetBean.MovieAboutListBean.ChildListBean) view.getTag();
        getContext().startActivity(new Intent(getContext(), MovieDetailActivity.class)
                .putExtra("infoId", item.getDataId()).putExtra("title", item.getTitle()));
    }
}
