/*
 * Feeds a list with content rows built from MCResult.MCBean items and reserves rows 3, 7 and 11 as
 * ad slots. getCount adds three to the data size, and checkPosition turns a list position into a
 * data index by skipping the ad slots before it; getItem, getItemViewType and onBindViewHolder all
 * rely on it. getView picks a row type from the item's preview images, inflates the matching
 * layout and lets a ButterKnife holder bind its views, which a populate method then fills. Ad
 * slots and items without a usable image get a bare View. The showVLionAd methods place a banner
 * in an ADHolder's container and resize it when the ad request succeeds.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vlion.ad.moudle.banner.BannerManager;
import cn.vlion.ad.moudle.banner.BannerView;
import cn.vlion.ad.moudle.banner.BannerViewListener;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.MCResult;
import com.galdeza.movie.ui.widget.RoundCornerImageView;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.MTAUtils;
import com.galdeza.movie.util.SystemTools;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public class ListAdapterYule extends BaseAdapter {
    /**
     * Kept by reference as passed to the constructor; every method reads it live, so changes to it
     * need notifyDataSetChanged before the list reflects them.
     */
    private List<MCResult.MCBean> findList;
    private Context context;
    private NativeExpressADView nativeExpressADView;
    /**
     * Values returned by getItemViewType; a row with no content layout gets -1 instead of a
     * constant.
     */
    private static final int ITEM_AD_NATIVE = 0;//广告
    private static final int ITEM_AD_BANNER = 1;//广告
    private static final int ITEM_CONTENT_TYPE_BIG_PIC = 2;
    private static final int ITEM_CONTENT_TYPE_IMAGES = 3;
    private static final int ITEM_CONTENT_TYPE_SMALL_PIC = 4;
    /**
     * Recomputed by getView for each content row from a 10 dp margin and the screen width.
     */
    protected int margin;
    protected int item_width;
    protected int item_height;
    /**
     * Title line count from the most recent title pre-draw in populateSmallImage; one field shared
     * by all rows.
     */
    private int lines;

    public ListAdapterYule(Context context, List<MCResult.MCBean> findList) {
        this.context = context;
        this.findList = findList;
    }

    @Override
    public int getCount() {
        // Three rows are added for the ad slots whatever the data size: 10 items give 13 rows with
        // data index 9 at position 12, and a null or empty list gives 3 rows that all render as
        // empty views.
        return (findList == null ? 0 : findList.size())+2+1;
    }

    @Override
    public Object getItem(int position) {
         // Ad slots 3, 7 and 11, a null or empty list and positions past the data give null; every
         // other position indexes findList through checkPosition.
         return findList == null || findList.isEmpty() || position == 3 || position == 7 || position == 11
                 || checkPosition(position) >= findList.size() ? null : findList.get(checkPosition(position));
    }

    @Override
    public long getItemId(int position) {
        // Positions 3 to 14 take this branch: ad slots 3, 7 and 11 give -1, and the others lose
        // (position-3)/4, so 5 stays 5, 9 gives 8 and 12 gives 10. Positions below 3 or from 15 on
        // come back unchanged.
        if (position >= 3 && (position-3)/4 <= 2) {
            return (position-3) % 4 == 0 ? -1 : position-(position-3)/4;
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        // Each call inflates a new row from the type alone; convertView is never consulted.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM_AD_NATIVE:
                break;

            case ITEM_AD_BANNER:
                break;

            case ITEM_CONTENT_TYPE_BIG_PIC:

                view = LayoutInflater.from(this.context).inflate(R.layout.item_type_large_image, null, false);
                // Constructing the holder runs ButterKnife.bind, so the inflated layout must
                // contain every id that the holder binds.
                holder = new LargeImageHolder(view);
                onBindViewHolder(holder, position);
                break;

            case ITEM_CONTENT_TYPE_IMAGES:

                view = LayoutInflater.from(this.context).inflate(R.layout.item_type_images, null, false);
                holder = new ImagesHolder(view);
                onBindViewHolder(holder, position);
                break;

            case ITEM_CONTENT_TYPE_SMALL_PIC:

                view = LayoutInflater.from(this.context).inflate(R.layout.item_type_small_image, null, false);
                holder = new SmallImageHolder(view);
                onBindViewHolder(holder, position);
                break;

        }
        // Rows without a holder (ad slots and type -1) skip this block and return an empty view.
        if (holder != null) {
            view = holder.itemView;
            view.setTag(holder);
            // Example: if dip2px returns 30 on a 1080 px wide screen, item_width is 1080 - 60 =
            // 1020 and item_height is (int)(1020 * 0.086) = 87.
            margin = SystemTools.dip2px(context, 10);
            item_width = DeviceUtils.getScreenWidth(context) - 2 * margin;
            item_height = (int) (item_width * 0.086f);
            onBindViewHolder(holder,position);
        } else {
            view = new View(context);
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // True only for 3, 7 and 11; from 15 on, (position-3)/4 exceeds 2, so positions such as 15
        // are treated as data.
        if (position >= 3 && (position-3) % 4 == 0 && (position-3)/4 <= 2) {
            return ITEM_AD_NATIVE;
        } else if (findList != null && !findList.isEmpty() && checkPosition(position) < findList.size()) {
            // Indexed through checkPosition, as in getItem and onBindViewHolder.
            MCResult.MCBean mcBean = findList.get(checkPosition(position));
            if (mcBean != null) {
                MCResult.MCBean.PreviewImages previewImages = mcBean.getPreview_images();
                if (previewImages != null) {
                    MCResult.MCBean.PreviewImages.Images large = previewImages.getLarge_image();
                    List<MCResult.MCBean.PreviewImages.Images> images = previewImages.getImages();
                    MCResult.MCBean.PreviewImages.Images small = previewImages.getSmall_image();
                    // A large image with a URL wins over an image list, which wins over a small
                    // image with a URL. A null bean, null preview_images or none of the three
                    // leaves the method at -1.
                    if (large != null && !TextUtils.isEmpty(large.getUrl())) {
                        return ITEM_CONTENT_TYPE_BIG_PIC;
                    } else if (images != null && images.size() > 0) {
                        return ITEM_CONTENT_TYPE_IMAGES;
                    } else if (small != null && !TextUtils.isEmpty(small.getUrl())) {
                        return ITEM_CONTENT_TYPE_SMALL_PIC;
                    }
                }
            }
        }
        // -1 equals Adapter.IGNORE_ITEM_VIEW_TYPE; getView builds no holder for it and returns an
        // empty View.
        return -1;
    }

    /**
     * Takes a list position and converts it to a data index, so the populate methods index
     * findList directly. A holder of any other class is left untouched.
     */
    public void onBindViewHolder(ViewHolder holder, int position) {
        position = checkPosition(position);
        if (holder instanceof LargeImageHolder) {
            populateLargeImage((LargeImageHolder) holder, position);
        } else if (holder instanceof ImagesHolder) {
            populateImages((ImagesHolder) holder, position);
        } else if (holder instanceof SmallImageHolder) {
            populateSmallImage((SmallImageHolder) holder, position);
        }
    }

    /**
     * Subtracts the ad slots that precede the position: 0 to 2 stay, 4 to 6 drop 1, 8 to 10 drop
     * 2, and 12 and above drop 3, so 12 maps to 9. The ad positions 3, 7 and 11 come back
     * unchanged, so callers have to exclude them first, as getItem and getItemViewType do.
     */
    private int checkPosition(int position) {
        if (position < 3) return position;
        if (position >= 4 && position < 7) {
            position = position - 1;
        } else if (position >= 8 && position < 11) {
            position -= 2;
        } else if (position >= 12) {
            position -= 3;
        }
        return position;
    }

    /**
     * Reached only for BIG_PIC rows, where getItemViewType has already seen non-null
     * preview_images and large_image, so the chained getters go unchecked. The summary view is
     * hidden, leaving the title and poster.
     */
    private void populateLargeImage(LargeImageHolder holder, int position) {
        holder.tvInformationTitle.setText(findList.get(position).getTitle());
        Glide.with(context).load(findList.get(position).getPreview_images().getLarge_image().getUrl())
                .into(holder.ivPoster);
        holder.tvInformationContent.setVisibility(View.GONE);
    }

    /**
     * Reached only when the image list is non-empty. Each slot loads its entry through the
     * Universal Image Loader singleton, which must be initialised beforehand. When a third entry
     * is missing, image3 is hidden with INVISIBLE and keeps its space; image1 and image2 stay
     * visible in either branch.
     */
    private void populateImages(final ImagesHolder imagesHolder, final int position) {
        ImagesHolder holder = imagesHolder;
        holder.tvInformationTitle.setText(findList.get(position).getTitle());
        List<MCResult.MCBean.PreviewImages.Images> images = findList.get(position).getPreview_images().getImages();
        if (images != null && images.size() > 0 && images.get(0) != null) {
            holder.image1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(images.get(0).getUrl(), holder.image1);
        } else {
            holder.image1.setVisibility(View.VISIBLE);
        }
        if (images != null && images.size() > 1 && images.get(1) != null) {
            holder.image2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(images.get(1).getUrl(), holder.image2);
        } else {
            holder.image2.setVisibility(View.VISIBLE);
        }
        if (images != null && images.size() > 2 && images.get(2) != null) {
            holder.image3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(images.get(2).getUrl(), holder.image3);
        } else {
            holder.image3.setVisibility(View.INVISIBLE);
        }
        // The captured position is already the data index from onBindViewHolder; the handler reads
        // that item's title and content id.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = findList.get(position).getTitle();
                String id = findList.get(position).getContent_id();
            }
        });
    }

    /**
     * The small image is loaded with Glide only when present; the title is set before the pre-draw
     * measurement below reads its line count.
     */
    private void populateSmallImage(final SmallImageHolder smallImageHolder, final int position) {
        final SmallImageHolder holder = smallImageHolder;
        holder.tvInformationTitle.setText(findList.get(position).getTitle());
        MCResult.MCBean.PreviewImages.Images small = findList.get(position).getPreview_images().getSmall_image();
        if (small != null) {
            Glide.with(context).load(small.getUrl()).into(holder.ivPoster);
        }
        // Both listeners are one-shot: each removes itself on its first call and returns false,
        // which cancels that draw pass so the next frame uses the new line count and text. Without
        // a summary, the summary view keeps whatever lines and text its layout gives it.
        if (!TextUtils.isEmpty(findList.get(position).getSummary())) {
            holder.tvInformationTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    holder.tvInformationTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                    lines = holder.tvInformationTitle.getLineCount();
                    return false;
                }
            });
            // Reads lines left by a title listener; because the field is shared by every row, it
            // matches this row's title only if that row's title listener ran first.
            holder.tvInformationContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    holder.tvInformationContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    /**
                     * 如果行数<=1 三行 else 两行
                     */
                    if (lines < 2) {
                        holder.tvInformationContent.setLines(3);
                        holder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position).getSummary()));
                    } else {
                        holder.tvInformationContent.setLines(2);
                        holder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position).getSummary()));
                    }
                    return false;
                }
            });
        }
        // Clicks read the item's title and id and report the click through MTAUtils under a fixed
        // label.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = findList.get(position).getTitle();
                String id = findList.get(position).getContent_id();
                MTAUtils.countButtonOnClick(context, "发现页-底部资讯列表");
            }
        });
    }

    /**
     * Base for every row holder: keeps the inflated row view that getView returns and tags with
     * the holder; a null view is rejected at construction.
     */
    static class ViewHolder {
        public View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /**
     * Holds the container that a showVLionAd method fills with a banner; the constructor has
     * ButterKnife fill layoutAd through the matching binder.
     */
    protected class ADHolder extends ViewHolder {
        @Bind(R.id.layout_ad)
        ViewGroup layoutAd;//广告位置

        public ADHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fields for a native ad row; R.id.layout_ad_native is bound into layoutAd.
     */
    protected class NativeADHolder extends ViewHolder {
        @Bind(R.id.layout_ad_native)
        RelativeLayout layoutAd;//广告位置
        @Bind(R.id.tv_information_title)
        TextView tvInformationTitle;//资讯标题

        @Bind(R.id.tv_information_content)
        TextView tvInformationContent;//资讯内容

        @Bind(R.id.iv_poster)
        RoundCornerImageView ivPoster;//资讯海报
        public NativeADHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the item_type_images row, with a title, a summary and up to three thumbnails that
     * populateImages fills.
     */
    protected class ImagesHolder extends ViewHolder {
        @Bind(R.id.layout)
        LinearLayout layout;
        @Bind(R.id.tv_information_title)
        TextView tvInformationTitle;
        @Bind(R.id.tv_information_content)
        TextView tvInformationContent;
        @Bind(R.id.layout_text)
        LinearLayout layoutText;
        @Bind(R.id.image1)
        ImageView image1;
        @Bind(R.id.image2)
        ImageView image2;
        @Bind(R.id.image3)
        ImageView image3;

        public ImagesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for item_type_large_image; populateLargeImage uses only the title and poster and
     * hides the summary.
     */
    protected class LargeImageHolder extends ViewHolder {
        @Bind(R.id.layout)
        LinearLayout layout;
        @Bind(R.id.tv_information_title)
        TextView tvInformationTitle;
        @Bind(R.id.tv_information_content)
        TextView tvInformationContent;
        @Bind(R.id.layout_text)
        LinearLayout layoutText;
        @Bind(R.id.iv_poster)
        RoundCornerImageView ivPoster;
        @Bind(R.id.iv_tab)
        ImageView ivTab;

        public LargeImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for item_type_small_image; its layout field is a RelativeLayout, so the view under
     * R.id.layout in that layout must be one for the binder's cast to succeed.
     */
    protected class SmallImageHolder extends ViewHolder {
        @Bind(R.id.layout)
        RelativeLayout layout;
        @Bind(R.id.tv_information_title)
        TextView tvInformationTitle;
        @Bind(R.id.tv_information_content)
        TextView tvInformationContent;
        @Bind(R.id.layout_text)
        LinearLayout layoutText;
        @Bind(R.id.iv_poster)
        RoundCornerImageView ivPoster;
        @Bind(R.id.iv_tab)
        ImageView ivTab;

        public SmallImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declares the same fields and types as SmallImageHolder but binds them through its own
     * binder.
     */
    protected class ContentHolder extends ViewHolder {
        @Bind(R.id.layout)
        RelativeLayout layout;
        @Bind(R.id.tv_information_title)
        TextView tvInformationTitle;
        @Bind(R.id.tv_information_content)
        TextView tvInformationContent;
        @Bind(R.id.layout_text)
        LinearLayout layoutText;
        @Bind(R.id.iv_poster)
        RoundCornerImageView ivPoster;

        @Bind(R.id.iv_tab)
        ImageView ivTab;

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Requests a banner for the given tag and adds the returned BannerView to adHolder.layoutAd
     * straight away, before the request completes, so adHolder must be non-null. On success the
     * container is stretched to full width and given the height screenWidth*height/width, which
     * keeps the ad's aspect ratio: a 640x100 ad on a 1080 px screen gets 108000/640 = 168 px after
     * integer division. The other callbacks take no action.
     */
    private void showVLionAdSecond(String tagId, final ADHolder adHolder) {
        // Set on the BannerManager singleton before the banner view is requested.
        BannerManager.getInstance().setAdScalingModel(4097);
        BannerView mBannerView = BannerManager.getInstance().getBannerView(context,
                tagId,
                new BannerViewListener() {
                    @Override
                    public void onRequestSuccess(String adId, int width, int height) {
                        if (adHolder != null && adHolder.layoutAd != null) {
                            adHolder.layoutAd.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            adHolder.layoutAd.getLayoutParams().height = DeviceUtils.getScreenWidth(context) * height / width;
                        }
                    }

                    @Override
                    public void onRequestFailed(String adId, int code, String msg) {

                    }

                    @Override
                    public void onShowSuccess(String adId) {

                    }

                    @Override
                    public void onSwitchBanner(String adId) {

                    }

                    @Override
                    public void onShowFailed(String adId, int code, String msg) {

                    }

                    @Override
                    public void onBannerClicked(String adId) {

                    }
                });
        adHolder.layoutAd.addView(mBannerView);
    }

    /**
     * Same flow as showVLionAdSecond: the banner is added to the container at once and the
     * container is resized to full width and the ad's aspect ratio on success.
     */
    private void showVLionAdThird(String tagId, final ADHolder adHolder) {
        BannerManager.getInstance().setAdScalingModel(4097);
        BannerView mBannerView = BannerManager.getInstance().getBannerView(context,
                tagId,
                new BannerViewListener() {
                    @Override
                    public void onRequestSuccess(String adId, int width, int height) {
                        if (adHolder != null && adHolder.layoutAd != null) {
                            adHolder.layoutAd.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            adHolder.layoutAd.getLayoutParams().height = DeviceUtils.getScreenWidth(context) * height / width;
                        }
                    }

                    @Override
                    public void onRequestFailed(String adId, int code, String msg) {

                    }

                    @Override
                    public void onShowSuccess(String adId) {

                    }

                    @Override
                    public void onSwitchBanner(String adId) {

                    }

                    @Override
                    public void onShowFailed(String adId, int code, String msg) {

                    }

                    @Override
                    public void onBannerClicked(String adId) {

                    }
                });
        adHolder.layoutAd.addView(mBannerView);
    }

    /**
     * Same flow as showVLionAdSecond, differing only in the tag the caller passes.
     */
    private void showVLionAdFirst(String tagId, final ADHolder adHolder) {
        BannerManager.getInstance().setAdScalingModel(4097);
        BannerView mBannerView = BannerManager.getInstance().getBannerView(context,
                tagId,
                new BannerViewListener() {
                    @Override
                    public void onRequestSuccess(String adId, int width, int height) {
                        if (adHolder != null && adHolder.layoutAd != null) {
                            adHolder.layoutAd.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            adHolder.layoutAd.getLayoutParams().height = DeviceUtils.getScreenWidth(context) * height / width;
                        }
                    }

                    @Override
                    public void onRequestFailed(String adId, int code, String msg) {

                    }

                    @Override
                    public void onShowSuccess(String adId) {

                    }

                    @Override
                    public void onSwitchBanner(String adId) {
                    }

                    @Override
                    public void onShowFailed(String adId, int code, String msg) {

                    }

                    @Override
                    public void onBannerClicked(String adId) {

                    }
                });
        adHolder.layoutAd.addView(mBannerView);
    }
}
