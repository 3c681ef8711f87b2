/*
 * Pages through three tabs of channel listings, each with its own title. The three-argument
 * constructor makes one ChannelSecondaryPageFragment per tab for the same cid, passing "1", "2"
 * and "3" as the second argument, and getItem returns these by position. notifyDataChange passes a
 * new cid and tracker path to all three fragments.
 */
package com.galdeza.movie.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdeza.movie.fragment.ChannelSecondaryPageFragment;

public class ChannelListViewPagerAdapter extends FragmentPagerAdapter {
	private String title[] = {"最新", "最热", "好评"};
	private ChannelSecondaryPageFragment mChannelPageFragment_new;
	private ChannelSecondaryPageFragment mChannelPageFragment_host;
	private ChannelSecondaryPageFragment mChannelPageFragment_commend;

	/**
	 * This constructor leaves the fragments null, so getItem returns null and notifyDataChange
	 * throws NullPointerException.
	 */
	public ChannelListViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public ChannelListViewPagerAdapter(FragmentManager fm, String cid, String trackerPath) {
		super(fm);
		mChannelPageFragment_new = ChannelSecondaryPageFragment.newInstance(cid, "1", trackerPath);
		mChannelPageFragment_host = ChannelSecondaryPageFragment.newInstance(cid, "2", trackerPath);
		mChannelPageFragment_commend = ChannelSecondaryPageFragment.newInstance(cid, "3", trackerPath);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
			case 0:
				return mChannelPageFragment_new;
			case 1:
				return mChannelPageFragment_host;
			case 2:
				return mChannelPageFragment_commend;
		}
		// Positions outside 0 to 2 give null; getCount keeps the pager within them.
		return null;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return title[position];
	}

	@Override
	public int getCount() {
		// The titles set the page count, so the titles and the getItem cases must stay the same
		// length.
		return title.length;
	}

	public void notifyDataChange(String cid, String trackerPath) {
		mChannelPageFragment_new.notifyFragmentDataChange(cid, trackerPath);
		mChannelPageFragment_host.notifyFragmentDataChange(cid, trackerPath);
		mChannelPageFragment_commend.notifyFragmentDataChange(cid, trackerPath);
	}
}
