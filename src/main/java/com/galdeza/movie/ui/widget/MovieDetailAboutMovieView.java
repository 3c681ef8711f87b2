/*
 * Shows a titled grid of related movies inside a RelativeLayout. The constructor inflates the
 * section layout into this view, binds its child views and works out poster sizes from the screen
 * width. addItems then fills the grid with one inflated tile per child of the model's movie list
 * and stores each child model as its tile's tag. onClick reads that tag back to open
 * MovieDetailActivity for the tapped movie.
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
import com.galdeza.movie.ui.MovieDetailActivity;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;

public class MovieDetailAboutMovieView extends RelativeLayout implements View.OnClickListener {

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

    protected MovieDetail data;
    protected int item_width;
    protected int item_height;
    protected int margin;
    private int lines;
    float screen_width;

    public MovieDetailAboutMovieView(Context context) {
        super(context);
        init();
    }

    /**
     * Runs from the constructor, so the bound views and size fields are ready before addItems.
     * Example on a 1080-pixel-wide screen: item_width = (int)(1080 * 0.30) = 324 and item_height =
     * (int)(324 * 1.43) = 463.
     */
    protected void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_movie_head_product, this);
        // Binding must follow the inflate, because the bound views are children of the layout just
        // added to this view.
        ButterKnife.bind(this,v);
        screen_width =  DeviceUtils.getScreenWidth(getContext());
        margin = SystemTools.dip2px(getContext(),56);
        item_width = (int) ( screen_width * 0.30);
        item_height=(int) (item_width*1.43);
    }


    public void addItems(MovieDetail movieDetail){
        this.data = movieDetail;

        // A null model leaves the view unchanged, including any tiles from an earlier call;
        // otherwise getRet() and getMovieList() must be non-null.
        if(data != null){
            if(TextUtils.isEmpty(data.getRet().getMovieList().getMoreURL())){
                mChannelMore.setVisibility(View.GONE);
            }else{
                mChannelMore.setVisibility(View.VISIBLE);
            }
            // Clearing first makes a repeat call replace the tiles instead of appending to them.
            mGridView.removeAllViews();
            for(int i = 0; i < data.getRet().getMovieList().getChildList().size(); i++) {

                // Passing the grid as parent with attachToRoot false gives the tile grid layout
                // params but leaves it detached until its poster is sized below.
                View contentItem = LayoutInflater.from(getContext()).inflate(R.layout.item_movie_detail_about_movie, mGridView, false);
                contentItem.setOnClickListener(this);

                contentItem.findViewById(R.id.iv_pic).getLayoutParams().width = item_width;
                contentItem.findViewById(R.id.iv_pic).getLayoutParams().height = item_height;
                mGridView.addView(contentItem);


                setItemData(contentItem, data.getRet().getMovieList().getChildList().get(i));
            }

            mChannelName.setText(data.getRet().getMovieList().getTitle());

            mChannelMore.setOnClickListener(this);
        }
    }

    protected void setItemData(View parent, MovieDetail.RetBean.MovieListBean.ChildListBeanX item) {
        Glide.with(getContext()).load(Uri.parse(item.getPic())).into((RoundCornerImageView) parent.findViewById(R.id.iv_pic));
        ((TextView) parent.findViewById(R.id.tv_name)).setText(item.getTitle());
        // The tag carries the child model to onClick, which casts it back to ChildListBeanX.
        parent.setTag(item);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Label order does not matter here. The more container's id selects the case below,
            // where nothing starts. Each tile falls to this branch and opens MovieDetailActivity
            // with its data id and title as the "infoId" and "title" extras.
            default:
                MovieDetail.RetBean.MovieListBean.ChildListBeanX item = (MovieDetail.RetBean.MovieListBean.ChildListBeanX) view.getTag();
                item.getLoadType();
                String title = item.getTitle();
                String infoId = item.getDataId();
                getContext().startActivity( new Intent(getContext(),MovieDetailActivity.class).putExtra("infoId",infoId).putExtra("title",title));
                break;
            case R.id.template_channel_more:
                break;

        }
    }

}
