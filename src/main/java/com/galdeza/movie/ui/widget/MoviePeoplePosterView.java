package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.MoviePeople;
import com.galdeza.movie.ui.MovieDataActivity;

/**
 * A person page's pictures block: its "more" opens the videos and pictures page (the person's
 * data carries no pictures of its own).
 */
public class MoviePeoplePosterView extends RelativeLayout implements View.OnClickListener {
    LinearLayout mChannelMore;
    TextView mChannelName;

    public MoviePeoplePosterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_movie_head_poster, this);
        mChannelMore = (LinearLayout) findViewById(R.id.template_channel_more);
        mChannelName = (TextView) findViewById(R.id.template_channel_name);
    }

    public void addItems(MoviePeople data) {
        mChannelName.setText("图片");
        mChannelMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        getContext().startActivity(new Intent(getContext(), MovieDataActivity.class));
    }
}
