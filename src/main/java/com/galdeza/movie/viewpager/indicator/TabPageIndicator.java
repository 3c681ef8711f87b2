package com.galdeza.movie.viewpager.indicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdeza.movie.R;

/**
 * A row of tabs, one per page of a ViewPager, titled by its adapter's page titles. A tab shows its
 * page; the current page's tab is marked.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private final LinearLayout tabs;
	private ViewPager pager;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager view) {
		if (pager != null) {
			pager.removeOnPageChangeListener(this);
		}
		pager = view;
		pager.addOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		tabs.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding * 2, padding, padding * 2, padding);
			tab.setText(adapter.getPageTitle(i));
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(index);
				}
			});
			tabs.addView(tab);
		}
		onPageSelected(pager.getCurrentItem());
		requestLayout();
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setSelected(i == position);
			tabs.getChildAt(i).setBackgroundResource(i == position ? R.color.vpi__background_holo_red : R.color.vpi__background_holo_light);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
