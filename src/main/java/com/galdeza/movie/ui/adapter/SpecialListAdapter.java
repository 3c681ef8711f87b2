/*
 * Feeds a RecyclerView one banner row followed by one program row per entry in the SpecialBean's
 * list. getItemViewType gives position 0 the banner type and every later position the item type.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it, reading the list
 * at position - 1 because the banner takes the first slot. Tapping a program row opens
 * PlayDetailActivity with that entry's title, id and picture. The bean passed to the constructor
 * is read again on every count and bind call, so its ret and list must be set before the adapter
 * is attached.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.model.SpecialBean;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class SpecialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only two view types exist: the banner at position 0 and program rows everywhere after it.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_ITEM = 1;
    private SpecialBean item;

    private Context mContext;
    private LayoutInflater mInflater;

    public SpecialListAdapter(Context mContext, SpecialBean item) {
        this.mContext = mContext;
        this.item = item;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than TYPE_ITEM gets the banner layout, which matches getItemViewType
        // because it returns only these two values.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_special_program, parent, false);
            holder = new SpecialProgramViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_special_banner, parent, false);
            holder = new SpecialBannerViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_BANNER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The extra row is for the banner: a list of 4 programs gives a count of 5, and an empty
        // list still shows the banner on its own.
        return item.getRet().getList().size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_BANNER:
                SpecialBannerViewHolder bannerHolder = (SpecialBannerViewHolder) viewHolder;
                // The banner image is set only when the picture URL is non-empty.
                if (!TextUtils.isEmpty(item.getRet().getPic())) {
                    bannerHolder.specialBanner.setImageURI(Uri.parse(item.getRet().getPic()));
                }
                break;
            case TYPE_ITEM:
                SpecialProgramViewHolder itemHolder = (SpecialProgramViewHolder) viewHolder;
                // Position 1 maps to list index 0, because position 0 holds the banner.
                itemHolder.sdvMovieRecommendPoster.setImageURI(Uri.parse(item.getRet().getList().get(position - 1).getPic()));
                itemHolder.tvMovieRecommendName.setText(item.getRet().getList().get(position - 1).getTitle());
                itemHolder.tvMovieRecommendDesc.setText(item.getRet().getList().get(position - 1).getDescription());
                // Because holders are recycled, the flag is explicitly set to GONE when there is
                // no icon, so a row never keeps the icon of the row it showed before.
                if (!TextUtils.isEmpty(item.getRet().getList().get(position - 1).getAngleIcon())) {
                    itemHolder.ivFreeFlag.setVisibility(View.VISIBLE);
                    itemHolder.ivFreeFlag.setImageURI(Uri.parse(item.getRet().getList().get(position - 1).getAngleIcon()));
                } else {
                    itemHolder.ivFreeFlag.setVisibility(View.GONE);
                }
                // The listener captures this bind's position and replaces the listener set by any
                // earlier bind of the same holder.
                itemHolder.detail_recommend_list_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("title", item.getRet().getList().get(position - 1).getTitle());
                        intent.putExtra("mediaId", item.getRet().getList().get(position - 1).getDataId());
                        intent.putExtra("pic",item.getRet().getList().get(position - 1).getPic());
                        intent.setClass(mContext, PlayDetailActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }

     public class SpecialProgramViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.sdvMovieRecommendPoster)
        SimpleDraweeView sdvMovieRecommendPoster;
        @Bind(R.id.tvMovieRecommendName)
        TextView tvMovieRecommendName;
        @Bind(R.id.detail_recommend_list_item)
        RelativeLayout detail_recommend_list_item;
        @Bind(R.id.tvMovieRecommendDesc)
        TextView tvMovieRecommendDesc;
        @Bind(R.id.ivFreeFlag)
        SimpleDraweeView ivFreeFlag;

        public SpecialProgramViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the single banner row: ButterKnife fills specialBanner from itemView.
     */
    public class SpecialBannerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.special_banner)
        SimpleDraweeView specialBanner;

        public SpecialBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
