/*
 * Shows a cast grid for a movie inside a RelativeLayout. The constructor inflates the section
 * layout, binds its views and sizes tiles from the screen width. addItems fills the grid with one
 * tile per entry of the model's author list, showing each entry's picture, name and title, and
 * tags each tile with its entry. onClick opens MovieActorActivity from the more container, or
 * MoviePeopleActivity for a tapped tile.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.MovieDetail;
import com.galdeza.movie.ui.MovieActorActivity;
import com.galdeza.movie.ui.MoviePeopleActivity;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;

public class MovieDetailActorView extends RelativeLayout implements View.OnClickListener {

    @Bind(R.id.layout_grid)
    GridLayout mGridView;

    @Bind(R.id.template_channel_more)
    LinearLayout mChannelMore;

    @Bind(R.id.template_channel_name)
    TextView mChannelName;

    @Bind(R.id.ll_channel)
    LinearLayout mChannel;

    @Bind(R.id.template_iv)
    ImageView template_iv;
    @Bind(R.id.template_tv_more)
    TextView template_more;
    @Bind(R.id.ll_bg)
    LinearLayout ll_bg;

    protected MovieDetail movieDetail;
    protected int item_width;
    protected int item_height;
    protected int margin;
    float screen_width;

    public MovieDetailActorView(Context context) {
        super(context);
        init();
    }

    /**
     * Runs from the constructor, so sizes are ready before addItems. Example on a 1080-pixel-wide
     * screen: item_width = (int)(1080 * 0.23) = 248 and item_height = (int)(248 * 1.78) = 441.
     */
    protected void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_movie_head_product, this);
        ButterKnife.bind(this,v);
        screen_width =  DeviceUtils.getScreenWidth(getContext());
        margin = SystemTools.dip2px(getContext(),56);
        item_width = (int) ( screen_width * 0.23);
        item_height=(int) (item_width*1.78);
    }


    public void addItems(MovieDetail data){
        this.movieDetail = data;

        // A null model changes nothing; otherwise getRet() and getAuthorList() must be non-null.
        if(movieDetail != null){
            if(TextUtils.isEmpty(movieDetail.getRet().getAuthorList().getMoreURL())){
                mChannelMore.setVisibility(View.GONE);
            }else{
                mChannelMore.setVisibility(View.VISIBLE);
            }
            // Clearing first makes a repeat call replace the tiles rather than add to them.
            mGridView.removeAllViews();
            for(int i = 0; i < movieDetail.getRet().getAuthorList().getChildList().size(); i++) {

                View contentItem = LayoutInflater.from(getContext()).inflate(R.layout.item_movie_detail_actor, mGridView, false);
                contentItem.setOnClickListener(this);

                // Here the tile's own width is set, not just its picture's. getLayoutParams is
                // non-null because the tile was inflated with the grid as parent.
                contentItem.getLayoutParams().width = item_width;
                // The picture height comes from item_width directly, not from item_height: 248 *
                // 1.44 = 357.12, so 357 pixels in the example.
                contentItem.findViewById(R.id.iv_pic).getLayoutParams().height = (int) (item_width*1.44);
                mGridView.addView(contentItem);


                setItemData(contentItem, movieDetail.getRet().getAuthorList().getChildList().get(i));
            }

            // The heading is a fixed string, not read from the model.
            mChannelName.setText(("演职人员"));

            mChannelMore.setOnClickListener(this);
        }
    }

    protected void setItemData(View parent, MovieDetail.RetBean.AuthorListBean.ChildListBeanXX data) {
        Glide.with(getContext()).load(Uri.parse(data.getPic())).into((ImageView) parent.findViewById(R.id.iv_pic));
        ((TextView) parent.findViewById(R.id.tv_name)).setText(data.getName());
        ((TextView) parent.findViewById(R.id.tv_job)).setText(data.getTitle());
        // onClick casts this tag back to ChildListBeanXX, so each tile must carry one.
        parent.setTag(data);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.template_channel_more:
                Intent intent = new Intent();
                intent.setClass(getContext(), MovieActorActivity.class);
                getContext().startActivity(intent);
                break;
            default:
                MovieDetail.RetBean.AuthorListBean.ChildListBeanXX item = (MovieDetail.RetBean.AuthorListBean.ChildListBeanXX) view.getTag();
                String title = item.getTitle();
                // Sends the entry's data id as "infoId" and its title, the text setItemData shows
                // in tv_job, as "title".
                String infoId = item.getDataId();
                getContext().startActivity( new Intent(getContext(),MoviePeopleActivity.class).putExtra("infoId",infoId).putExtra("title",title));
                break;

        }
    }

}
