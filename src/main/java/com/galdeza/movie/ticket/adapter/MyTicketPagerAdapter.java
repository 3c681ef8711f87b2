/*
 * Pages voucher lists, with one MyTicketFragment per title, and each page's JSON voucher list is
 * taken from voucherMap by its position. Until addAdapterDate sets the titles, getCount is zero,
 * so no page is built.
 */
package com.galdeza.movie.ticket.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.galdeza.movie.ticket.fragment.MyTicketFragment;

import java.util.ArrayList;
import java.util.List;

public class MyTicketPagerAdapter extends FragmentStatePagerAdapter {

	private SparseArray<ArrayList<String>> voucherMap;
	private List<String> titles;

	public MyTicketPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void addAdapterDate(List<String> titles,SparseArray<ArrayList<String>> voucherMap) {
		this.titles = titles;
		this.voucherMap = voucherMap;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return MyTicketFragment.newInstance(voucherMap.get(position));
	}

	@Override
	public CharSequence getPageTitle(int position) {
		
		// Title codes 1 to 6 map to fixed labels; any other code shows an empty title.
		return titles.get(position).equals("1")? "未使用":
			titles.get(position).equals("2")? "已使用":
				titles.get(position).equals("3")? "使用完":
					titles.get(position).equals("4")? "过期":
						titles.get(position).equals("5")? "作废":
							titles.get(position).equals("6")? "冻结":"";
	}

	@Override
	public int getCount() {
		return titles != null && titles.size()>0 ? titles.size() : 0;
	}
	
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    MyTicketFragment fragment = (MyTicketFragment) super.instantiateItem(container, position);
    return fragment;
  }

  @Override
  public int getItemPosition(Object object) {
    // Returning POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
    // so data from addAdapterDate reaches pages that already exist.
    return POSITION_NONE;
  }

}
