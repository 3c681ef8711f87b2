/*
 * A list row of view type 500 that shows a banner pager. Its convert replaces the base binding
 * entirely: it hands the banner list to the HomeBannerViewV2 in the row and keeps that view, and
 * onPagerChange later advances the kept view by one page.
 */
package com.galdeza.movie.ui.homePage.news;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeza.movie.R;
import com.galdeza.movie.model.MCResult;
import com.galdeza.movie.model.recommend.BannerItem;
import com.galdeza.movie.ui.widget.HomeBannerViewV2;
import com.galdeza.movie.ui.widget.ScrollableViewPagerHandler;

import java.util.List;

public class BannerPagerProvider extends BaseNewsItemProvider implements ScrollableViewPagerHandler.ScrollableViewPager{

    /**
     * Held as given, not copied, so changes to the caller's list are seen on the next bind.
     */
    private List<BannerItem> mBannerList;

    private HomeBannerViewV2 viewpager;

    public BannerPagerProvider(List<BannerItem> bannerList) {
        this.mBannerList = bannerList;
    }

    @Override
    public int viewType() {
        return 500;
    }

    @Override
    public int layout() {
        return R.layout.fragment_find_banner_v2;
    }

    @Override
    public void convert(BaseViewHolder helper, MCResult.MCBean news, int position) {
        viewpager = (HomeBannerViewV2) helper.getView(R.id.view_pager);
        viewpager.setData(mBannerList);
    }

    /**
     * Left empty because this convert never calls setData.
     */
    @Override
    protected void setData(BaseViewHolder helper, MCResult.MCBean news) {


    }

    @Override
    public void onPagerChange() {
        // Does nothing until a row has been bound, since viewpager is set only in convert.
        if (viewpager != null) {
            viewpager.showNextPage();
        }
    }
}
