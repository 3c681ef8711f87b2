/*
 * Feeds a RecyclerView with topic entries taken from the list inside a TopicListBean, one poster
 * card per entry. onCreateViewHolder inflates a card and recomputes the poster size from the
 * screen width. onBindViewHolder applies that size, loads the poster and title, and wires a click
 * that opens TopicListActivity with the entry's title and loadURL. The size fields are state
 * shared between the two calls: create writes them and bind reads them.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.model.TopicListBean;
import com.galdeza.movie.ui.TopicListActivity;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 首页专题栏目更多的Adapter
 */
public class HomePageTopicMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Poster size in pixels: margin is 20dp, width is the screen width minus two margins, and
     * height is half the width. All three are set in onCreateViewHolder.
     */
    protected int margin;
    protected int item_width;
    protected int item_height;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Every call reads count, title, pic and loadURL through getRet().getList(), so the bean and
     * its inner list must not be null.
     */
    private TopicListBean list;
    public HomePageTopicMoreAdapter(Context context, TopicListBean list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView= LayoutInflater.from(mContext).inflate(R.layout.item_topic_list,parent,false);
        // Example: if dip2px gives 60 px on a 1080 px wide screen, width is 1080 - 120 = 960 px
        // and height is 480 px.
        margin = SystemTools.dip2px(mContext, 20.0F);
        item_width = DeviceUtils.getScreenWidth(mContext) - margin * 2 ;
        item_height = item_width / 2 ;
        return new ChannelListItemViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ChannelListItemViewHolder itemViewHolder = (ChannelListItemViewHolder) holder;
        // The computed size is reapplied on every bind, so recycled holders get it too.
        itemViewHolder.sdvMoviePoster.getLayoutParams().width = item_width;
        itemViewHolder.sdvMoviePoster.getLayoutParams().height = item_height;
        // The listener captures the position as bound and reads the entry at that index when
        // clicked.
        itemViewHolder.itemBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转到专题列表界面
                Intent intent = new Intent();
                intent.putExtra("title", list.getRet().getList().get(position).getTitle());
                intent.putExtra("loadURL", list.getRet().getList().get(position).getLoadURL());
                intent.setClass(mContext, TopicListActivity.class);
                mContext.startActivity(intent);
            }
        });
        itemViewHolder.sdvMoviePoster.setAspectRatio(0.75F);
        // An empty pic clears the poster instead of requesting an image.
        if (!TextUtils.isEmpty(list.getRet().getList().get(position).getPic()))
            itemViewHolder.sdvMoviePoster.setImageURI(Uri.parse(list.getRet().getList().get(position).getPic()));
        else
            itemViewHolder.sdvMoviePoster.setImageURI((Uri) null);
        // Only the title is filled. tvMovieDes and ivFreeFlag are bound but keep whatever the
        // layout gives them.
        itemViewHolder.tvMovieName.setText(list.getRet().getList().get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // An empty inner list shows no cards.
        return list.getRet().getList().size();
    }

    public class ChannelListItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sdv_home_movie_poster)
        SimpleDraweeView sdvMoviePoster;
        @Bind(R.id.ivFreeFlag)
        ImageView ivFreeFlag;
        @Bind(R.id.tv_home_movie_name)
        TextView tvMovieName;
        @Bind(R.id.tv_home_movie_des)
        TextView tvMovieDes;
        @Bind(R.id.list_item)
        RelativeLayout itemBox;
        public ChannelListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }
}
