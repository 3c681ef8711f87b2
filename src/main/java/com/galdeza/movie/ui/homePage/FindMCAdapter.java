/*
 * Feeds a recycler view a list of news entries led by one banner row. Position 0 is always the
 * banner, so the row count is one more than the data and every other position maps to data index
 * position minus one. Each entry's view type is chosen from its preview images, and
 * registerItemProvider installs one provider per kind, the banner provider being built from this
 * adapter's banner items. onPagerChange forwards banner page changes to that provider.
 */
package com.galdeza.movie.ui.homePage;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.galdeza.movie.model.MCResult;
import com.galdeza.movie.model.recommend.BannerItem;
import com.galdeza.movie.ui.homePage.news.BannerPagerProvider;
import com.galdeza.movie.ui.homePage.news.CenterPicNewsItemProvider;
import com.galdeza.movie.ui.homePage.news.RightPicNewsItemProvider;
import com.galdeza.movie.ui.homePage.news.TextNewsItemProvider;
import com.galdeza.movie.ui.homePage.news.ThreePicNewsItemProvider;
import com.galdeza.movie.ui.widget.ScrollableViewPagerHandler;

import java.util.ArrayList;
import java.util.List;

public class FindMCAdapter extends MultipleItemRvAdapter<MCResult.MCBean, BaseViewHolder> implements
        ScrollableViewPagerHandler.ScrollableViewPager {

    /**
     * View-type values returned by getViewType and getItemViewType; each must stay distinct.
     */
    public static final int TEXT_NEWS = 100;         //文字新闻
    public static final int CENTER_SINGLE_PIC_NEWS = 200;        //中间单图
    public static final int RIGHT_PIC_VIDEO_NEWS = 300;      //右边单图
    public static final int THREE_PICS_NEWS = 400;       //三图
    public static final int BANNER_PAGER = 500;      //滚动图片

    private BannerPagerProvider mBannerPagerProvider;

    //轮播图片的对象集合
    private List<BannerItem> bannerList = new ArrayList<>();

    /**
     * Appends rather than replaces, so calling it twice keeps both sets of items.
     */
    public void setBannerList(List<BannerItem> bannerList) {
        this.bannerList.addAll(bannerList);
    }

    public FindMCAdapter(@Nullable List<MCResult.MCBean> data,
                         List<BannerItem> bannerList) {
        super(data);
        // Banner items are copied into this adapter's own list before finishInitialize runs.
        this.bannerList.addAll(bannerList);

        finishInitialize();
    }

    @Override
    public int getItemCount() {
        // One extra row for the banner at position 0. Example: 10 entries give 11 rows.
        return super.getItemCount() + 1;
    }

    @Nullable
    @Override
    public MCResult.MCBean getItem(int position) {
        // Shifts past the banner row: position 1 returns entry 0.
        return super.getItem(position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the banner whatever the data holds; other positions use the type of the
        // entry one index back.
        if (position == 0) {
            return BANNER_PAGER;
        } else {
            return super.getItemViewType(position - 1);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected int getViewType(MCResult.MCBean news) {

        // Checks images in a fixed order and the first match wins: a large image with a URL, then
        // a non-empty image list, then a small image with a URL, else text. Example: an entry with
        // a large image URL and three images gets CENTER_SINGLE_PIC_NEWS.
        if (news != null) {

            MCResult.MCBean.PreviewImages imgs = news.getPreview_images();
            if (imgs != null) {
                MCResult.MCBean.PreviewImages.Images large_image = imgs.getLarge_image();
                List<MCResult.MCBean.PreviewImages.Images> images = imgs.getImages();
                MCResult.MCBean.PreviewImages.Images small_image = imgs.getSmall_image();

                if (large_image != null && !TextUtils.isEmpty(large_image.getUrl())) {
                    return CENTER_SINGLE_PIC_NEWS;
                }

                if (images != null && images.size() > 0) {
                    return THREE_PICS_NEWS;
                }

                if (small_image != null && !TextUtils.isEmpty(small_image.getUrl())) {
                    return RIGHT_PIC_VIDEO_NEWS;
                }
            }
            return TEXT_NEWS;
        }

        // A null entry maps to the banner type.
        return BANNER_PAGER;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TextNewsItemProvider());
        mProviderDelegate.registerProvider(new CenterPicNewsItemProvider());
        mProviderDelegate.registerProvider(new RightPicNewsItemProvider());
        mProviderDelegate.registerProvider(new ThreePicNewsItemProvider());
        // Reuses an existing banner provider, so a repeated call keeps the same instance that
        // onPagerChange talks to.
        if (mBannerPagerProvider == null) {
            mBannerPagerProvider = new BannerPagerProvider(bannerList);
        }
        mProviderDelegate.registerProvider(mBannerPagerProvider);
    }

    @Override
    public void onPagerChange() {
        // Guards calls made before any banner provider exists.
        if (mBannerPagerProvider != null) {
            mBannerPagerProvider.onPagerChange();
        }
    }
}
