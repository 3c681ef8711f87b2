/*
 * Shows recommended HomeProgramItem entries as rows as wide as the screen, each with a small
 * poster, title, description and a badge picked from the vip flag. onCreateViewHolder reads the
 * screen width into itemWidth, and onBindViewHolder applies it to each row's width only, leaving
 * the height to the layout. Clicks go to an optional ListAdapterListener, whose interface, unlike
 * the channel adapters', has no end-of-list callback.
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

public class DetailRecommendListAdapter extends BaseRecyclerAdapter<HomeProgramItem> {
    private ListAdapterListener mListener;

    /**
     * Stays zero until the first holder is created; RecyclerView creates a holder before binding
     * it, so by the first bind this holds the screen width.
     */
    private int itemWidth = 0;

    public DetailRecommendListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_recommend_list, parent, false);
        itemWidth = DeviceUtils.getScreenWidth(mContext);
        return new DetailRecommendListItemViewHolder(view);
    }

    public void setListener(ListAdapterListener mListener) {
        this.mListener = mListener;
    }

    public interface ListAdapterListener {
        public void onListItemClick(HomeProgramItem item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailRecommendListItemViewHolder itemViewHolder = (DetailRecommendListItemViewHolder) holder;
        final HomeProgramItem recommend = mItems.get(position);
        // Only the width is forced; the row's height comes from item_detail_recommend_list.
        itemViewHolder.detail_recommend_list_item.getLayoutParams().width = itemWidth;
        // A new listener per bind ties the click to the item this reused row shows now; a null
        // mListener at click time makes the click do nothing.
        itemViewHolder.detail_recommend_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListItemClick(recommend);
                }
            }
        });
        // A non-empty small-poster URL is loaded; with an empty one no request is made and the
        // poster view is not touched.
        if (!TextUtils.isEmpty(recommend.getMamSmallPosterUrl()))
            itemViewHolder.sdvMovieRecommendPoster.setImageURI(Uri.parse(recommend.getMamSmallPosterUrl()));
        itemViewHolder.tvMovieRecommendName.setText(recommend.getTitle());
        // The rate text is set to empty on every bind, whatever the item holds.
        itemViewHolder.tvMovieRecommendRate.setText("");
        // The description comes from getDocDescription, not from the subtitle the channel adapters
        // show.
        itemViewHolder.tvMovieRecommendDesc.setText(recommend.getDocDescription());

        // A null, empty or "0" flag hides the badge. Flags -1, 1 and 2 show a picture, and any
        // other flag hides the badge again after it was made visible. Visibility is set on every
        // path because a reused holder keeps the previous item's state.
        if (!TextUtils.isEmpty(recommend.getVipFlag()) && !recommend.getVipFlag().equals("0")) {
            itemViewHolder.ivFreeFlag.setVisibility(View.VISIBLE);
            if (recommend.getVipFlag().equals("-1")) {
                // The config URL is used only when the config exists and the URL is neither null
                // nor empty; otherwise the bundled drawable is shown. Flags 1 and 2 follow the
                // same rule.
                if (MovieApplication.config == null || MovieApplication.config.getJinrimianfeiPic() == null || MovieApplication.config.getJinrimianfeiPic().equals(""))
                    itemViewHolder.ivFreeFlag.setImageResource(R.drawable.ic_today_free);
                else
                    itemViewHolder.ivFreeFlag.setImageURI(Uri.parse(MovieApplication.config.getJinrimianfeiPic()));
            } else if (recommend.getVipFlag().equals("1")) {
                if (MovieApplication.config == null || MovieApplication.config.getVipPic() == null || MovieApplication.config.getVipPic().equals(""))
                    itemViewHolder.ivFreeFlag.setImageResource(R.drawable.ic_vip_free);
                else
                    itemViewHolder.ivFreeFlag.setImageURI(Uri.parse(MovieApplication.config.getVipPic()));
            } else if (recommend.getVipFlag().equals("2")) {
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
    }

    /**
     * ButterKnife.bind in the constructor fills these six annotated fields from the row, so each
     * id must exist in item_detail_recommend_list.
     */
    public class DetailRecommendListItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.sdvMovieRecommendPoster)
        SimpleDraweeView sdvMovieRecommendPoster;

        @Bind(R.id.detail_recommend_list_item)
        RelativeLayout detail_recommend_list_item;

        @Bind(R.id.tvMovieRecommendName)
        TextView tvMovieRecommendName;

        @Bind(R.id.tvMovieRecommendRate)
        TextView tvMovieRecommendRate;

        @Bind(R.id.tvMovieRecommendDesc)
        TextView tvMovieRecommendDesc;

        @Bind(R.id.ivFreeFlag)
        ImageView ivFreeFlag;

        public DetailRecommendListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
