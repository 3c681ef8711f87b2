/*
 * Shows a titled grid of related videos inside a RelativeLayout. The constructor inflates the
 * section layout, binds its child views and sizes the tiles so that two fit across the screen.
 * addItems fills the grid with one tile per child of the model's related-video list and tags each
 * tile with its model. onClick opens MovieDataActivity from the more container, or
 * PlayDetailActivity for a tapped tile using its tagged model.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.MovieDetail;
import com.galdeza.movie.ui.MovieDataActivity;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;

public class MovieDetailAboutVideoView extends RelativeLayout implements View.OnClickListener {

    @Bind(R.id.layout_grid)
    GridLayout mGridView;

    @Bind(R.id.template_channel_more)
    LinearLayout mChannelMore;

    @Bind(R.id.template_channel_change)
    LinearLayout mChannelChange;

    @Bind(R.id.template_channel_name)
    TextView mChannelName;

    @Bind(R.id.ll_channel)
    LinearLayout mChannel;

    @Bind(R.id.template_iv)
    ImageView template_iv;
    @Bind(R.id.template_tv_more)
    TextView template_more;
    @Bind(R.id.tv_change)
    TextView tv_change;
    @Bind(R.id.iv_change)
    ImageView iv_change;
    @Bind(R.id.ll_bg)
    LinearLayout ll_bg;

    protected MovieDetail data;
    protected int item_width;
    protected int item_height;
    protected int margin;
    float screen_width;

    public MovieDetailAboutVideoView(Context context) {
        super(context);
        init();
    }

    /**
     * Runs from the constructor, so sizes exist before addItems. Example on a 1080-pixel screen
     * where dip2px(8) returns 24: item_width = (int)((1080 - 72) / 2f) = 504 and item_height =
     * (int)(504 * 0.6574f) = 331.
     */
    protected void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_homepage_hot, this);
        ButterKnife.bind(this,v);
        screen_width =  DeviceUtils.getScreenWidth(getContext());
        margin = SystemTools.dip2px(getContext(),8);
        item_width = (int) ((screen_width - (margin * 3))/2f);
        item_height=(int) (item_width*0.6574f);
    }


    public void addItems(MovieDetail movieDetail){
        this.data = movieDetail;

        // A null model leaves the grid unchanged; below it, getRet() and the lists it returns must
        // be non-null.
        if(data != null){
            if(TextUtils.isEmpty(data.getRet().getMovieAboutList().getMoreURL())){
                mChannelMore.setVisibility(View.GONE);
            }else{
                mChannelMore.setVisibility(View.VISIBLE);
            }
            // Clearing first makes a repeat call replace the tiles instead of appending to them.
            mGridView.removeAllViews();
            mGridView.setRowCount(1);
            for(int i = 0; i < data.getRet().getMovieAboutList().getChildList().size(); i++) {
                View contentItem = LayoutInflater.from(getContext()).inflate(R.layout.item_topic_movie, mGridView, false);
                contentItem.setOnClickListener(this);

                // The cast holds because inflating with mGridView as parent gives the tile layout
                // params generated by that GridLayout.
                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) contentItem.getLayoutParams();
                layoutParams.width = item_width;
                // The tile height adds dip2px(32) to the image height, so 331 + 96 = 427 in the
                // example if that call returns 96. The margins are half a gap on each side and a
                // full gap below, which is 12, 12 and 24 in the example.
                layoutParams.height = item_height+ SystemTools.dip2px(getContext(),32);
                layoutParams.setMargins(margin/2,0,margin/2,margin);
                mGridView.addView(contentItem);


                setItemData(contentItem, data.getRet().getMovieAboutList().getChildList().get(i));
            }

            mChannelName.setText(data.getRet().getMovieList().getTitle());

            mChannelMore.setOnClickListener(this);
        }
    }

    protected void setItemData(View parent, MovieDetail.RetBean.MovieAboutListBean.ChildListBean item) {
        Glide.with(getContext()).load(Uri.parse(item.getPic())).into((ImageView) parent.findViewById(R.id.sdv_home_movie_poster));
        ((TextView) parent.findViewById(R.id.tv_home_movie_name)).setText(item.getTitle());
        // onClick casts this tag back to ChildListBean, so every view using this listener other
        // than the more container must carry one.
        parent.setTag(item);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.template_channel_more:
                Intent intent = new Intent();
                intent.setClass(getContext(), MovieDataActivity.class);
                getContext().startActivity(intent);
                break;
            // Passes the tile's data id as "mediaId", with its title and poster URL, to
            // PlayDetailActivity.
            default:
                MovieDetail.RetBean.MovieAboutListBean.ChildListBean item = (MovieDetail.RetBean.MovieAboutListBean.ChildListBean) view.getTag();
                String mediaId = item.getDataId();
                String title = item.getTitle();
                String pic = item.getPic();
                Intent itemintent = new Intent();
                itemintent.putExtra("title",title);
                itemintent.putExtra("mediaId",mediaId);
                itemintent.putExtra("pic",pic);
                itemintent.setClass(getContext(), PlayDetailActivity.class);
                getContext().startActivity(itemintent);
                break;

        }
    }

}
