/*
 * Shows a titled grid of poster images for a movie detail record. The constructor inflates the
 * layout into this view, binds its fields and works out a cell size. addItems then fills the grid
 * from the record's picture list and tags each cell with its entry. onClick reads that tag back to
 * open the play screen, or opens the data screen when the header's more button is clicked.
 * addItems uses the bound fields, so it only works after construction has finished.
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
import com.galdeza.movie.ui.MovieDataActivity;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;

public class MovieDetailPosterView extends RelativeLayout implements View.OnClickListener {
    @Bind(R.id.template_channel_name)
    TextView mChannelName;
    @Bind(R.id.layout_grid)
    GridLayout mGridView;
    @Bind(R.id.template_channel_more)
    LinearLayout mChannelMore;
    @Bind(R.id.ll_channel)
    LinearLayout mChannel;
    @Bind(R.id.template_iv)
    ImageView template_iv;
    @Bind(R.id.template_tv_more)
    TextView template_more;
    @Bind(R.id.ll_bg)
    LinearLayout ll_bg;

    float screen_width;
    protected int item_width, item_height;
    protected int margin;
    protected MovieDetail data;

    public MovieDetailPosterView(Context context) {
        super(context);
        init();
    }

    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_movie_head_poster, this);
        ButterKnife.bind(this, view);
        screen_width = DeviceUtils.getScreenWidth(getContext());
        margin = SystemTools.dip2px(getContext(), 8f);
        //屏幕2个gridview适应
        item_width = (int) ((screen_width - margin * 3) / 2.0f);
        item_height = (int) (item_width * 0.6574f);
    }

    /**
     * A null record is still stored in data but leaves the grid, the title and the more button
     * untouched.
     */
    public void addItems(MovieDetail data) {
        this.data = data;
        if (data != null) {
            //更多数据
            if (TextUtils.isEmpty(data.getRet().getPicList().getMoreURL())) {
                mChannelMore.setVisibility(GONE);
            } else {
                mChannelMore.setVisibility(VISIBLE);
            }
            // Clearing first makes a repeated call replace the cells instead of appending a second
            // set.
            mGridView.removeAllViews();
            for (int i = 0; i < data.getRet().getPicList().getChildList().size(); i++) {
                // Inflating with the grid as parent but without attaching gives the cell layout
                // params from the grid; addView below does the attaching.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_movie_people_poster, mGridView, false);
                //添加点击事件
                view.setOnClickListener(this);
                mGridView.addView(view);
                // 赋值
                setItemData(view, data.getRet().getPicList().getChildList().get(i));
            }
            mChannelName.setText(data.getRet().getPicList().getTitle());
            mChannelMore.setOnClickListener(this);
        }
    }

    protected void setItemData(View v, MovieDetail.RetBean.PicListBean.ChildListBeanXXX item) {
        ImageView iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
        Glide.with(getContext()).load(Uri.parse(item.getPic())).into(iv_pic);
        //添加tag传入item
        v.setTag(item);
    }

    @Override
    public void onClick(View v) {
        // Only the more button has this id, so any other clicked view is a grid cell whose tag
        // setItemData set to its picture entry.
        if (v.getId() == R.id.template_channel_more) {
            Intent intent = new Intent();
            intent.setClass(getContext(), MovieDataActivity.class);
            getContext().startActivity(intent);
        } else {
            // The entry's data id, title and image URL are handed to the play screen as the
            // mediaId, title and pic extras.
            MovieDetail.RetBean.PicListBean.ChildListBeanXXX item = (MovieDetail.RetBean.PicListBean.ChildListBeanXXX) v.getTag();

            String mediaId = item.getDataId();
            String titlename = item.getTitle();
            String pic = item.getPic();
            Intent intent = new Intent();
            intent.putExtra("title", titlename);
            intent.putExtra("mediaId", mediaId);
            intent.putExtra("pic", pic);
            intent.setClass(getContext(), PlayDetailActivity.class);
            getContext().startActivity(intent);
        }
    }
}
