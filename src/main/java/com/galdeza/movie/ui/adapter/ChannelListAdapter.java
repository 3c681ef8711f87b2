/*
 * Shows HomeProgramItem entries as fixed-size poster cards in a RecyclerView, taking the items
 * from the base adapter's mItems. onCreateViewHolder inflates a row and sizes cards to a third of
 * the screen width. onBindViewHolder fills a row's poster, title, subtitle and flag icon and wires
 * its click. An optional ListAdapterListener, set through setListener, receives item clicks and a
 * signal when the last row is bound.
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
import com.facebook.drawee.view.SimpleDraweeView;

public class ChannelListAdapter extends BaseRecyclerAdapter<HomeProgramItem> {

    protected int item_width;
    protected int item_height;
    protected int margin;
    private ListAdapterListener mListener;

    public ChannelListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_channel_list, parent, false);
        // This is recomputed for each new holder; a 1080 px screen gives a width of 360 and a
        // height of 360 × 1.6307693, truncated to 587.
        item_width = DeviceUtils.getScreenWidth(mContext) / 3;
        item_height = (int) (item_width * 1.6307693F);
        return new ChannelListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChannelListItemViewHolder holder = (ChannelListItemViewHolder) viewHolder;
        final HomeProgramItem item = mItems.get(position);
        // The row box takes the size worked out in onCreateViewHolder, which RecyclerView runs for
        // a holder before binding it.
        holder.itemBox.getLayoutParams().width = item_width;
        holder.itemBox.getLayoutParams().height = item_height;

        // A missing or "0" vipFlag hides the icon; "-1", "1" and "2" each show an image, and any
        // other value hides it.
        if (!TextUtils.isEmpty(item.getVipFlag()) && !item.getVipFlag().equals("0")) {
            holder.ivFreeFlag.setVisibility(View.VISIBLE);
            if (item.getVipFlag().equals("-1")) {
                // Each flag prefers the matching picture URL from MovieApplication.config and
                // falls back to a bundled drawable when config is null or the URL is null or
                // empty.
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
        } else {
            holder.ivFreeFlag.setVisibility(View.GONE);
        }
        // The click handler captures this item, so a recycled row reports the item it was last
        // bound to; with no listener set, a tap does nothing.
        holder.itemBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onListItemClick(item);
                }
            }
        });
        // setAspectRatio takes width over height, so 0.75 makes the poster four units tall for
        // every three units wide.
        holder.sdvMoviePoster.setAspectRatio(0.75f);
        if (!TextUtils.isEmpty(item.getImg())){
            holder.sdvMoviePoster.setImageURI(Uri.parse((item.getImg())));
        } else {
            // Clearing with a null Uri stops a recycled row from keeping the previous item's
            // poster.
            holder.sdvMoviePoster.setImageURI((Uri) null);
        }
        holder.tvMovieName.setText(item.getTitle());
        holder.tvMovieDes.setText(item.getSubTitle());

        // Binding the final position signals the end of the list, for example the 20th row of 20
        // items, and the signal fires again each time that row is rebound.
        if(mListener != null && position == mItems.size()-1){
            mListener.onListEnded();
        }
    }

    public void setListener(ListAdapterListener mListener) {
        this.mListener = mListener;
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
     * Callbacks for the list's owner: one for a tapped item, and one for the last row being bound.
     */
    public interface ListAdapterListener {
        public void onListItemClick(HomeProgramItem item);

        public void onListEnded();
    }

}
