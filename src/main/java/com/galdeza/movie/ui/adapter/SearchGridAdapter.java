/*
 * Shows search results in a RecyclerView grid of item_channel_list cells, each with a poster, a
 * title, a subtitle and an optional badge. Cell size is worked out from the screen width when a
 * holder is created and then applied on every bind. Badge images come from the remote config in
 * MovieApplication when it supplies a URL, or from bundled drawables otherwise. A
 * ListAdapterListener set through setListener receives item clicks and a signal when the last item
 * is bound.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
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
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.SearchResultItem;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movie.util.DeviceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 搜索结果的Adapter
 */
public class SearchGridAdapter extends BaseRecyclerAdapter<SearchResultItem> {
    /**
     * Shared by all cells: written in onCreateViewHolder and read in onBindViewHolder, so a bind
     * always sees the values from the latest holder creation.
     */
    protected int item_height;
    protected int item_width;
    protected int margin;
    private ListAdapterListener mListener;

    public SearchGridAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_channel_list, parent, false);
        // Integer division into three columns with no margins: a width of 1080 gives 360, and a
        // height of 360 * 1.6307693 ≈ 587 after the cast.
        item_width = DeviceUtils.getScreenWidth(mContext) / 3;
        item_height = (int) (item_width * 1.6307693f);
        return new ChannelListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChannelListItemViewHolder holder = (ChannelListItemViewHolder) viewHolder;
        final SearchResultItem item = mItems.get(position);
        // Size is applied on every bind, so recycled cells pick up the current values.
        holder.itemBox.getLayoutParams().width = item_width; // 控制每个item的大小
        holder.itemBox.getLayoutParams().height = item_height;
        // Made visible again first, because a recycled cell may have hidden it for an item with no
        // badge.
        holder.ivFreeFlag.setVisibility(View.VISIBLE);

        // "-1", "1" and "2" each pick a badge; any other value hides it. For each badge, the
        // config URL is used only when the config exists and the URL is neither null nor empty.
        // Otherwise the matching bundled drawable is used.
        if (item.getVipFlag().equals("-1")) {
            if (MovieApplication.config != null && MovieApplication.config.getJinrimianfeiPic() != null && !MovieApplication.config.getJinrimianfeiPic().equals("")) {
                holder.ivFreeFlag.setImageURI(Uri.parse(MovieApplication.config.getJinrimianfeiPic()));
            } else {
                holder.ivFreeFlag.setImageResource(R.drawable.ic_today_free);
            }
        } else if (item.getVipFlag().equals("1")) {
            if (MovieApplication.config != null && MovieApplication.config.getVipPic() != null && !MovieApplication.config.getVipPic().equals("")) {
                holder.ivFreeFlag.setImageURI(Uri.parse(MovieApplication.config.getVipPic()));
            } else {
                holder.ivFreeFlag.setImageResource(R.drawable.ic_vip_free);
            }
        } else if (item.getVipFlag().equals("2")) {
            if (MovieApplication.config != null && MovieApplication.config.getVodPic() != null && !MovieApplication.config.getVodPic().equals("")) {
                holder.ivFreeFlag.setImageURI(Uri.parse(MovieApplication.config.getVodPic()));
            } else {
                holder.ivFreeFlag.setImageResource(R.drawable.ic_vip_pay);
            }
        } else {
            holder.ivFreeFlag.setVisibility(View.GONE);
        }


        // The click handler captures the item bound here, so a click reports that item even if
        // positions have shifted since.
        holder.itemBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onListItemClick(item);
                }
            }
        });
        // Posters here use a 0.75 aspect ratio, unlike the 1.63 of the program list.
        holder.sdvMoviePoster.setAspectRatio(0.75f);
        if (!TextUtils.isEmpty(item.getImg())) {
            holder.sdvMoviePoster.setImageURI(Uri.parse(item.getImg()));
        } else {
            // A null URI clears the poster a recycled cell may still show.
            holder.sdvMoviePoster.setImageURI((Uri) null);
        }
        holder.tvMovieName.setText(item.getTitle());
        holder.tvMovieDes.setText(item.getSubTitle());
        // No null check is made here, so setListener must be called before the last item is bound.
        // This fires again each time the last cell is bound.
        if (position == mItems.size() - 1) {//滚动跟底加载更多
            mListener.onListEnded();
        }
    }

    public class ChannelListItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.list_item)
        RelativeLayout itemBox;
        @Bind(R.id.sdv_home_movie_poster)
        SimpleDraweeView sdvMoviePoster;
        @Bind(R.id.ivFreeFlag)
        ImageView ivFreeFlag;
        @Bind(R.id.tv_home_movie_name)
        TextView tvMovieName;
        @Bind(R.id.tv_home_movie_des)
        TextView tvMovieDes;

        public ChannelListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for a result click and for binding reaching the end of the list, which the caller
     * can use to load the next page.
     */
    public interface ListAdapterListener {
        void onListItemClick(SearchResultItem item);

        void onListEnded();
    }

    public void setListener(ListAdapterListener listener) {
        this.mListener = listener;
    }
}
