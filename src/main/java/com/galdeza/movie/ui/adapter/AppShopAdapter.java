/*
 * Drives a RecyclerView of shop blocks, each a HomeChannelItem from the base adapter's list. The
 * block's getBlockPicType string picks the view type: either a banner carousel fed the item's
 * programs, or a template view that lays out the item itself. onCreateViewHolder and
 * onBindViewHolder both switch on the same two type constants, so the holder cast during binding
 * matches the holder that was created.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movie.ui.widget.BannerView;
import com.galdeza.movie.ui.widget.ShopTemplateView;

public class AppShopAdapter extends BaseRecyclerAdapter<HomeChannelItem> {

    private static final int TEMPLATE_BANNER = 0; //轮播图
    private static final int TEMPLATE = 1;
    private BannerView mBannerView;
    String[] tabs = {"templateBanner", "template",};

    public AppShopAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // getBlockPicType must be non-null; "templateBanner" maps to the banner type, and every
        // other value, including "template", maps to TEMPLATE.
        String blockPicType = getItem(position).getBlockPicType();
        if (blockPicType.equals(tabs[0])) {
            return TEMPLATE_BANNER;
        } else if (blockPicType.equals(tabs[1])) {
            return TEMPLATE;
        } else {
            return TEMPLATE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TEMPLATE_BANNER:
                // Only the most recently created banner view is kept in mBannerView.
                mBannerView = new BannerView(mContext);
                viewHolder = new HomeBannerHodler(mBannerView);
                break;
            case TEMPLATE:
                viewHolder = new ShopWonderfulHolder(new ShopTemplateView(mContext));
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeChannelItem item = getItem(position);
        // The type is recomputed from the item rather than read from the holder, so it agrees with
        // onCreateViewHolder only while the item at this position keeps the same block type.
        switch (getItemViewType(position)) {
            case TEMPLATE_BANNER:
                HomeBannerHodler banner_hodler = (HomeBannerHodler) holder;
                banner_hodler.view.setData(item.getPrograms());
                break;
            case TEMPLATE:
                ShopWonderfulHolder wonderfulHolder = (ShopWonderfulHolder) holder;
                wonderfulHolder.templateView.addItems(item);
                break;
            default:
                break;
        }

    }

    protected class ShopWonderfulHolder extends RecyclerView.ViewHolder {
        public ShopTemplateView templateView;
        @Bind(R.id.layout_grid)
        GridLayout gridLayout;

        public ShopWonderfulHolder(ShopTemplateView itemView) {
            super(itemView);
            // Binding here fills gridLayout from inside the template view.
            ButterKnife.bind(this, itemView);
            templateView = itemView;
        }
    }

    private class HomeBannerHodler extends RecyclerView.ViewHolder {
        public BannerView view;

        public HomeBannerHodler(BannerView itemView) {
            super(itemView);
            view = itemView;
        }
    }


}
