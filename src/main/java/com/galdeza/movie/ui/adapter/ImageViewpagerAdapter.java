/*
 * Backs a ViewPager banner in which each page is a full-size, center-cropped ImageView loaded
 * through Universal Image Loader from a BannerItem's pic. Tapping a page opens PlayDetailActivity
 * with that item's title, pic and dataId. Items live in an internal list that setData replaces.
 * setData does not notify the pager, so callers refresh it themselves. Pages are added to the
 * container on instantiate and removed on destroy, and the page view itself is the key object.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdeza.movie.model.recommend.BannerItem;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * viewpager滚动图片
 */
public class ImageViewpagerAdapter extends PagerAdapter {
    private Context mContext;
    private final ImageLoader imageLoader;
    /**
     * The adapter owns this list: setData copies into it instead of keeping the caller's list.
     */
    private List<BannerItem> data = new ArrayList<>();

    public ImageViewpagerAdapter(Context context) {
        mContext = context;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Returns the live list, so edits made through it change the pager's content once the pager is
     * refreshed.
     */
    public List<BannerItem> getData() {
        return data;
    }

    /**
     * The list is cleared before the copy, so passing the list returned by getData() leaves it
     * empty. A null list throws at addAll.
     */
    public void setData(List<BannerItem> list) {
        data.clear();
        data.addAll(list);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the key, so matching a view to its key
        // is plain equality.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // A fresh ImageView is built for every page; no view is reused across positions.
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The loader sets the bitmap on imageView itself. This listener only prints each load
        // stage to standard output.
        imageLoader.displayImage(data.get(position).getPic(), imageView, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String s, View view) {
                System.out.println("onLoadingStarted:" + s);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                System.out.println("onLoadingFailed:" + s);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                System.out.println("onLoadingComplete:" + s);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                System.out.println("onLoadingCancelled:" + s);
            }
        });
        container.addView(imageView);
        // The position is captured when the page is created and data is read at click time. After
        // setData, a page can therefore point at a different item until the pager rebuilds it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PlayDetailActivity.class);
                BannerItem item = data.get(position);
                intent.putExtra("title", item.getTitle()).putExtra("pic", item.getPic()).putExtra("mediaId", item.getDataId());
                mContext.startActivity(intent);
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView returned by instantiateItem, so removing it undoes the addView.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The item's description supplies the page title.
        return data.get(position).getDescription();
    }

}
