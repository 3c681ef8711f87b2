/*
 * Shows HomeProgramItem entries as wide topic banners: the image spans the screen width less a
 * margin on each side, and it is half as tall as it is wide. onCreateViewHolder works out that
 * size and onBindViewHolder applies it to the image view rather than to the whole row. Binding
 * also fills the title and subtitle and picks a badge from the vip flag, using the same
 * config-or-drawable rule as the news list. Clicks, and binding the last row, are reported to an
 * optional ListAdapterListener.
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
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChannelTopicAdapter extends BaseRecyclerAdapter<HomeProgramItem> {
    private ListAdapterListener mListener;
    protected int item_width, item_height;
    protected int margin;

    public ChannelTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_topic_list, parent, false);
        // margin is whatever pixel value dip2px returns for 20; it is subtracted twice, once for
        // each side.
        margin = SystemTools.dip2px(mContext, 20);
        // Example: on a 1080-pixel screen with a margin of 60, the width is 1080 - 120 = 960 and
        // the height is 960 / 2 = 480. An odd width truncates, so 961 also gives a height of 480.
        item_width = DeviceUtils.getScreenWidth(mContext) - margin * 2;
        item_height = item_width/2;
        return new ChannelListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelListItemViewHolder itemViewHolder = (ChannelListItemViewHolder) holder;
        final HomeProgramItem item = mItems.get(position);
        // Only the image view is sized here; the row box keeps the dimensions its layout gives it.
        itemViewHolder.sdvMoviePoster.getLayoutParams().width = item_width;
        itemViewHolder.sdvMoviePoster.getLayoutParams().height = item_height;
        // A null, empty or "0" flag hides the badge. Flags -1, 1 and 2 show a picture, and any
        // other flag hides the badge again after it was made visible. Each path sets visibility
        // because a reused holder keeps the previous item's state.
        if (!TextUtils.isEmpty(item.getVipFlag()) && !item.getVipFlag().equals("0")) {
            itemViewHolder.ivFreeFlag.setVisibility(View.VISIBLE);
            if (item.getVipFlag().equals("-1")) {
                // The config URL is used only when the config exists and the URL is neither null
                // nor empty; otherwise the bundled drawable is shown. The same holds for flags 1
                // and 2.
                if (MovieApplication.config == null || MovieApplication.config.getJinrimianfeiPic() == null || MovieApplication.config.getJinrimianfeiPic().equals(""))
                    itemViewHolder.ivFreeFlag.setImageResource(R.drawable.ic_today_free);
                else
                    itemViewHolder.ivFreeFlag.setImageURI(Uri.parse(MovieApplication.config.getJinrimianfeiPic()));
            } else if (item.getVipFlag().equals("1")) {
                if (MovieApplication.config == null || MovieApplication.config.getVipPic() == null || MovieApplication.config.getVipPic().equals(""))
                    itemViewHolder.ivFreeFlag.setImageResource(R.drawable.ic_vip_free);
                else
                    itemViewHolder.ivFreeFlag.setImageURI(Uri.parse(MovieApplication.config.getVipPic()));
            } else if (item.getVipFlag().equals("2")) {
                if (MovieApplication.config == null || MovieApplication.config.getVodPic() == null || MovieApplication.config.getVodPic().equals(""))
                    itemViewHolder.ivFreeFlag.setImageResource(R.drawable.ic_vip_pay);
                else
                    itemViewHolder.ivFreeFlag.setImageURI(Uri.parse(MovieApplication.config.getVodPic()));
            } else {
                itemViewHolder.ivFreeFlag.setVisibility(View.GONE);
            }
        } else {
            itemViewHolder.ivFreeFlag.setVisibility(View.GONE);
        }

        // The listener is re-created per bind so a click reports the item currently in this reused
        // row; mListener is checked when the click happens.
        itemViewHolder.itemBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListItemClick(item);
                }
            }
        });
        itemViewHolder.sdvMoviePoster.setAspectRatio(0.75f);
        // Topics use the item's image field rather than its poster URL. When it is empty the view
        // is cleared.
        if (!TextUtils.isEmpty(item.getImg()))
            itemViewHolder.sdvMoviePoster.setImageURI(Uri.parse(item.getImg()));
        else
            itemViewHolder.sdvMoviePoster.setImageURI((Uri) null);
        itemViewHolder.tvMovieName.setText(item.getTitle());
        itemViewHolder.tvMovieDes.setText(item.getSubTitle());
        // Runs each time the final position is bound, which can repeat for one list when that row
        // is bound again.
        if (position == mItems.size() - 1 && null != mListener) {
            mListener.onListEnded();
        }
    }

    public void setListener(ListAdapterListener mListener) {
        this.mListener = mListener;
    }

    public interface ListAdapterListener {
        public void onListItemClick(HomeProgramItem item);

        public void onListEnded();
    }

    /**
     * ButterKnife.bind in the constructor fills these five fields, so each id must be present in
     * item_topic_list.
     */
    public class ChannelListItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.sdv_home_movie_poster)
        SimpleDraweeView sdvMoviePoster;

        @Bind(R.id.list_item)
        RelativeLayout itemBox;

        @Bind(R.id.tv_home_movie_name)
        TextView tvMovieName;

        @Bind(R.id.tv_home_movie_des)
        TextView tvMovieDes;

        @Bind(R.id.ivFreeFlag)
        ImageView ivFreeFlag;

        public ChannelListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
