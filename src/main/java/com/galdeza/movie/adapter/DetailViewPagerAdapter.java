/*
 * Provides the two pages of a detail screen. Page 0 is inflated text built from the Detailed
 * record, and page 1 is a new ListView. Each page returns its own view as the page key, which
 * isViewFromObject matches by identity. The view last created for each position is kept in a
 * field, and destroyItem removes that field's view by position.
 */
package com.galdeza.movie.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.Detailed;
import com.galdeza.movie.util.SystemUtil;

public class DetailViewPagerAdapter extends PagerAdapter {

	private String title[] = {"简介", "推荐"};
	private View contentView;
	private Detailed mDetailInfo;
	private ListView mRecommentListView;

	public DetailViewPagerAdapter(Detailed result) {
		mDetailInfo = result;
		// A null result throws NullPointerException here, before any page exists.
		Log.i("my_log", mDetailInfo.getSummary() + ",," + mDetailInfo.getDesc());
	}

	@Override
	public int getCount() {
		return title.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the very view it adds to the container.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Position 0 maps to contentView and any other position maps to mRecommentListView, the
		// views last built for them by instantiateItem.
		if (position == 0) {
			container.removeView(contentView);
		} else {
			container.removeView(mRecommentListView);
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (position == 0) {
			// The layout is inflated with no parent and then added to the container by hand, as
			// PagerAdapter requires.
			contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.detail_content, null);
			TextView tv_content = (TextView) contentView.findViewById(R.id.related_text);
			StringBuffer related_text = new StringBuffer();

			// with a summary the full details are shown, otherwise only the description
			if (mDetailInfo.getSummary() != null && !mDetailInfo.getSummary().equals("")) {
				// Length is read as minutes and multiplied by 60 for the formatter; "95" gives
				// 5700, a null length counts as "1" and gives 60, and a non-numeric length throws
				// NumberFormatException.
				related_text.append("上映：").append(mDetailInfo.getPubDate()).append("\n时长：")
						.append(SystemUtil.updateTextViewWithTimeFormat(Integer.parseInt(
								mDetailInfo.getLength() == null ? "1" : mDetailInfo.getLength()) * 60))
						.append("\n导演：").append(mDetailInfo.getDirector()).append("\n主演：").append(mDetailInfo.getActor())
						.append("\n区域：").append(mDetailInfo.getRegion())
						.append("\n剧情简介：").append(mDetailInfo.getSummary());
			} else {
				// Without a summary, only the description is shown, after a leading line break.
				related_text.append("\n剧情简介：").append(mDetailInfo.getDesc());
			}
			tv_content.setText(related_text);
			container.addView(contentView);
			return contentView;
		} else {
			// A new, empty ListView is made each time the page is instantiated, filling the width
			// and wrapping its content's height.
			mRecommentListView = new ListView(container.getContext());
			mRecommentListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			container.addView(mRecommentListView);
			return mRecommentListView;
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return title[position];
	}

}
