/*
 * Lays out live channel blocks as either a banner or a "today" template, chosen by each
 * HomeChannelItem's block picture type. getItemViewType maps that string to a template constant,
 * and onCreateViewHolder builds the matching custom view. onBindViewHolder then feeds the banner
 * the item's programs, or gives the template view the whole item. The banner view created last is
 * kept so onPagerChange can advance its page from outside.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movie.ui.widget.BannerViewLive;
import com.galdeza.movie.ui.widget.LiveTemplateView;

public class LiveAdapter extends BaseRecyclerAdapter<HomeChannelItem> {
    /**
     * The most recently created banner view; null until a banner row has been created, which
     * onPagerChange checks.
     */
    private BannerViewLive mBannerView;
    private static final int TEMPLATE_BANNER = 0;
    private static final int TEMPLATE_TODAY = 1;
    /**
     * Block type names; only the first entry is compared, to pick the banner template.
     */
    String[] tabs = {"templateBanner", "templateToday"};

    public LiveAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        String id = getItem(position).getBlockPicType();
        // getBlockPicType must be non-null, since equals is called on it. Any value other than
        // "templateBanner", whether "templateToday" or an unknown string, gives TEMPLATE_TODAY.
        return id.equals(tabs[0]) ? TEMPLATE_BANNER : TEMPLATE_TODAY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TEMPLATE_BANNER:
                // The assignment inside the constructor call stores this banner view in
                // mBannerView, replacing any banner created earlier.
                viewHolder = new HomeBannerHodler(mBannerView = new BannerViewLive(mContext));
                break;
            case TEMPLATE_TODAY:
                viewHolder = new HomeTodayHolder(new LiveTemplateView(mContext));
                break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeChannelItem item = getItem(position);
        switch (getItemViewType(position)) {
            case TEMPLATE_BANNER: {
                HomeBannerHodler banner_hodler = (HomeBannerHodler) holder;
                banner_hodler.view.setData(item.getPrograms());
                break;
            }
            case TEMPLATE_TODAY: {
                HomeTodayHolder homeTodayHolder = (HomeTodayHolder) holder;
                homeTodayHolder.templateView.addItems(item);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Advances the stored banner to its next page; does nothing until a banner row has been
     * created.
     */
    public void onPagerChange() {
        if (mBannerView != null)
            mBannerView.showNextPage();
    }


    private class HomeBannerHodler extends RecyclerView.ViewHolder {

        public BannerViewLive view;

        public HomeBannerHodler(BannerViewLive itemView) {
            super(itemView);
            view = itemView;
        }
    }

    /**
     * The item view is the LiveTemplateView itself, so templateView needs no id lookup.
     */
    protected class HomeTodayHolder extends RecyclerView.ViewHolder {
        public LiveTemplateView templateView;

        public HomeTodayHolder(LiveTemplateView itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            templateView = itemView;
        }
    }

}
