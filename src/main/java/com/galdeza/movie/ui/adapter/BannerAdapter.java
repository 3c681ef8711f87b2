/*
 * Feeds a banner pager with images from the banner list. It reports an effectively unbounded page
 * count so the pager can keep scrolling, and it wraps each page index back onto the list.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.CatalogBean;
import com.galdeza.movie.ui.base.SimplePagerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BannerAdapter extends SimplePagerAdapter<CatalogBean.RetBean.BannerListBean> {
	private Context context;
	List<CatalogBean.RetBean.BannerListBean> list;

	public BannerAdapter(List<CatalogBean.RetBean.BannerListBean> list, Context context) {
		super(list);
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero pages.
		return this.getList() != null && getList().size() > 0 ? Integer.MAX_VALUE : 0;
	}

	@Override
	public View getItemView(ViewGroup container, int position) {
		// For a list of 3, page 7 maps to 7 % 3 = 1, the second banner.
		position = position % getList().size();
		CatalogBean.RetBean.BannerListBean item = list.get(position);
		SimpleDraweeView imageview = new SimpleDraweeView(context);
		imageview.getHierarchy().setPlaceholderImage(R.drawable.ad_banner);
		imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageview.setBackgroundResource(R.drawable.default_loading_bg);
		imageview.setScaleType(ImageView.ScaleType.FIT_XY);
		// Without a picture URL, the page shows the ad_banner placeholder over the loading
		// background.
		if (!TextUtils.isEmpty(item.getPic()))
		imageview.setImageURI(Uri.parse(item.getPic()));
		return imageview;
	}
}
