/*
 * Shows HomeProgramItem entries as fixed-size cells, each a third of the screen wide, with a
 * poster, title, subtitle and a badge picked from the item's vip flag. onCreateViewHolder inflates
 * the row and works out the shared cell size. onBindViewHolder then applies that size to every
 * cell; RecyclerView creates a holder before binding it, so the size is set by the first bind.
 * Clicks, and binding the last row, go to one optional ListAdapterListener given through
 * setListener. Badge pictures come from the static MovieApplication.config when it holds a
 * non-empty URL, and from bundled drawables otherwise.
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

public class ChannelNewsAdapter extends BaseRecyclerAdapter<HomeProgramItem> {
    private ListAdapterListener mListener;
    /**
     * Cell size in pixels, rewritten each time a holder is created and read on each bind.
     */
    protected int item_width, item_height;
    protected int margin;

    public ChannelNewsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_channel_list, parent, false);
        // Integer division drops the remainder: a 1080-pixel screen gives 360, and a 1081-pixel
        // screen also gives 360.
        item_width = DeviceUtils.getScreenWidth(mContext) / 3;
        // Height is the width scaled and then truncated: 360 * 1.2307693 is about 443.08, which is
        // stored as 443.
        item_height = (int) (item_width * 1.2307693f);
        return new ChannelListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelListItemViewHolder itemViewHolder = (ChannelListItemViewHolder) holder;
        final HomeProgramItem item = mItems.get(position);
        // The size goes on the whole row box, so the poster and texts share the fixed cell.
        itemViewHolder.itemBox.getLayoutParams().width = item_width;
        itemViewHolder.itemBox.getLayoutParams().height = item_height;
        // A null, empty or "0" flag hides the badge. Any other flag first makes it visible, and
        // the branches below pick its picture; a flag other than -1, 1 or 2 hides it again. Each
        // path sets visibility explicitly because a reused holder still carries the previous
        // item's state.
        if (!TextUtils.isEmpty(item.getVipFlag()) && !item.getVipFlag().equals("0")) {
            itemViewHolder.ivFreeFlag.setVisibility(View.VISIBLE);
            if (item.getVipFlag().equals("-1")) {
                // If the config is missing, or its URL is null or empty, the bundled drawable is
                // used instead; flags 1 and 2 follow the same pattern with their own URLs.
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

        // A fresh listener is set on every bind, so a click reports the item this reused cell
        // shows now. mListener is read at click time, so a listener set after binding still
        // receives the click.
        itemViewHolder.itemBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListItemClick(item);
                }
            }
        });
        // With an empty URL no request is made, and the view is cleared of any previous image.
        if (!TextUtils.isEmpty(item.getMamPosterUrl()))
            itemViewHolder.sdvMoviePoster.setImageURI(Uri.parse(item.getMamPosterUrl()));
        else
            itemViewHolder.sdvMoviePoster.setImageURI((Uri) null);
        itemViewHolder.tvMovieName.setText(item.getTitle());
        itemViewHolder.tvMovieDes.setText(item.getSubTitle());
        // Fires whenever the last position is bound, so it can fire more than once for the same
        // list, for example when that row is bound again after scrolling away.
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
     * The constructor's ButterKnife.bind fills these annotated fields, so every id must exist in
     * item_channel_list.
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
