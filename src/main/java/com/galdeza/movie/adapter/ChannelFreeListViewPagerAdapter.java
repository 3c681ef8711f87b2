/*
 * Pages through three tabs of free-channel listings, each with its own title. The three-argument
 * constructor makes one ChannelSecondaryPageFreeFragment per tab for the same cid, passing "1",
 * "2" and "3" as the second argument. getItem returns these fragments by position.
 * notifyDataChange forwards a new cid and tracker path to all three.
 */
package com.galdeza.movie.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdeza.movie.fragment.ChannelSecondaryPageFreeFragment;

public class ChannelFreeListViewPagerAdapter extends FragmentPagerAdapter {
	private String title[] = {"最新", "最热", "好评"};
	private ChannelSecondaryPageFreeFragment mChannelPageFragment_new;
	private ChannelSecondaryPageFreeFragment mChannelPageFragment_host;
	private ChannelSecondaryPageFreeFragment mChannelPageFragment_commend;

	/**
	 * This constructor leaves all three fragments null, so getItem returns null for every position
	 * and notifyDataChange throws NullPointerException.
	 */
	public ChannelFreeListViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public ChannelFreeListViewPagerAdapter(FragmentManager fm, String cid, String trackerPath) {
		super(fm);
		mChannelPageFragment_new = ChannelSecondaryPageFreeFragment.newInstance(cid, "1", trackerPath);
		mChannelPageFragment_host = ChannelSecondaryPageFreeFragment.newInstance(cid, "2", trackerPath);
		mChannelPageFragment_commend = ChannelSecondaryPageFreeFragment.newInstance(cid, "3", trackerPath);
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
		// Positions outside 0 to 2 give null; getCount keeps the pager inside that range.
		return null;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The title array also sets getCount, so any title added here needs a matching fragment in
		// getItem.
		return title[position];
	}

	@Override
	public int getCount() {
		return title.length;
	}

	public void notifyDataChange(String cid, String trackerPath) {
		mChannelPageFragment_new.notifyFragmentDataChange(cid, trackerPath);
		mChannelPageFragment_host.notifyFragmentDataChange(cid, trackerPath);
		mChannelPageFragment_commend.notifyFragmentDataChange(cid, trackerPath);
	}
}
