/*
 * Supplies banner images to a Gallery: setData swaps in a new list and redraws, and getView turns
 * each position into a full-size ImageView that ImageLoadUtil fills from the banner's image URL,
 * showing a loading placeholder until it arrives. getItem wraps the position by the list size,
 * while getCount and getItemId use the size and position as given.
 */
package com.galdeza.movie.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.Banner;
import com.galdeza.movie.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends BaseAdapter {
	private ImageLoadUtil image_util = new ImageLoadUtil();
	private Context mContext;
	private List<Banner> mBanners;

	public BannerAdapter(Context context) {
		mContext = context;
		mBanners = new ArrayList<Banner>();
	}

	public void setData(List<Banner> banners) {
		mBanners = banners;
		notifyDataSetChanged();
	}

	@Override
	public Banner getItem(int position) {
		// Wraps the position by the list size, so position 7 on a list of 5 banners returns banner
		// 2; an empty list makes the modulo throw ArithmeticException.
		return mBanners.get(position % mBanners.size());
	}

	@Override
	public int getCount() {
		return mBanners.size();
	}

	@Override
	public long getItemId(int position) {
		long itemid = 0;
		try {
			// The banner link, read as a number, becomes the row id; for example a link of "42"
			// gives id 42.
			itemid = Long.parseLong(mBanners.get(position).getLink());
		} catch (Exception e) {
			// a non-numeric link leaves the id at 0
		}
		return itemid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView mGalleryImageView;
		if (convertView == null) {
			mGalleryImageView = new ImageView(mContext);
		} else {
			mGalleryImageView = (ImageView) convertView;
		}
		// The id is narrowed to int for the tag, so an id above Integer.MAX_VALUE keeps only its
		// low 32 bits.
		mGalleryImageView.setTag((int) getItemId(position));
		// The loading_banner drawable is shown while the image loads.
		image_util.displayImage(getItem(position).getImage(), mGalleryImageView, ImageLoadUtil.getDisplayImageOptions(
				R.drawable.loading_banner));
		mGalleryImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		mGalleryImageView.setLayoutParams(new Gallery.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		return mGalleryImageView;
	}
}
