/*
 * Shows one page of vouchers: the JSON strings given to newInstance travel through the fragment
 * arguments, are read back in onCreateView and handed to a MyTicketListAdapter on the list view.
 */
package com.galdeza.movie.ticket.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galdeza.movie.R;
import com.galdeza.movie.ticket.adapter.MyTicketListAdapter;
import com.galdeza.movie.util.SystemUtil;

import java.util.ArrayList;

public class MyTicketFragment extends Fragment {
	
	private MyTicketListAdapter adapter;
  private ListView myorder_listview;
  private ArrayList<String> jsonVoucher;
 
	/**
	 * The list is kept in the arguments bundle rather than a field, so it survives when the system
	 * recreates the fragment.
	 */
	public static MyTicketFragment newInstance(ArrayList<String> jsonVoucher) {
	  MyTicketFragment mMyTicketFragment = new MyTicketFragment();
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("jsonVoucher", jsonVoucher);
		mMyTicketFragment.setArguments(bundle);
		return mMyTicketFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		jsonVoucher = getArguments().getStringArrayList("jsonVoucher");
		View view = inflater.inflate(R.layout.fragment_myticket_pager, null);
		initView(view);
		return view;
	}

	private void initView(View v) {
    adapter = new MyTicketListAdapter(jsonVoucher);
    myorder_listview = (ListView) v.findViewById(R.id.myorder_listview);
    myorder_listview.setAdapter(adapter);
    // Rows are split by a drawable line, whose height is obtained by passing 0.5 to
    // SystemUtil.dip2px along with the activity.
    myorder_listview.setDivider(getResources().getDrawable(R.drawable.black_line_bg));
		myorder_listview.setDividerHeight(SystemUtil.dip2px(getActivity(), 0.5f));
	}

}
