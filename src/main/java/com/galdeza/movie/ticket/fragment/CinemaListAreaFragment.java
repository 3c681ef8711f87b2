/*
 * Lists the cinemas for one film grouped by area in an expandable list, and opens
 * CinemaShowInfoActivity for a tapped cinema. addData folds each cinema into groupAreaList, one
 * entry per area name with two per-flag counts, and into childCinemaList, keyed by group index.
 * Both are handed to the same adapter on every call. addData builds any missing list or adapter
 * itself, so it works before or after onCreateView, and cinemas from repeated calls accumulate.
 */
package com.galdeza.movie.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.galdeza.movie.R;
import com.galdeza.movie.ticket.CinemaShowInfoActivity;
import com.galdeza.movie.ticket.adapter.CinemaListAreaAdapter;
import com.galdeza.movie.ticket.model.AreaChildCinemaData;
import com.galdeza.movie.ticket.model.AreaGroupCinemaData;
import com.galdeza.movieticket.model.ob.Cinema;

import java.util.ArrayList;
import java.util.List;

public class CinemaListAreaFragment extends Fragment implements ExpandableListView.OnChildClickListener {
	
	private ExpandableListView cinemalistarea_expandableListView;
	private CinemaListAreaAdapter mCinemaListAreaAdapter;
	private String filmNo;
	private String filmName;
	private List<AreaGroupCinemaData> groupAreaList;
	/**
	 * Key k holds the cinemas of groupAreaList entry k.
	 */
	private SparseArray<List<AreaChildCinemaData>> childCinemaList;
	private List<AreaChildCinemaData> list;


	public static CinemaListAreaFragment newInstance(String filmNo,String filmName) {
		CinemaListAreaFragment mCinemaListAreaFragment = new CinemaListAreaFragment();
		Bundle bundle = new Bundle();
		bundle.putString("filmNo", filmNo);
		bundle.putString("filmName", filmName);
		mCinemaListAreaFragment.setArguments(bundle);
		return mCinemaListAreaFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		filmNo = getArguments().getString("filmNo");
		filmName = getArguments().getString("filmName");
		View view = inflater.inflate(R.layout.fragment_cinemalist_area, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		// addData creates the lists and the adapter where missing and keeps cinemas added earlier.
		addData(null);
		cinemalistarea_expandableListView = (ExpandableListView) view.findViewById(R.id.cinemalistarea_expandableListView);
		cinemalistarea_expandableListView.setAdapter(mCinemaListAreaAdapter);
		cinemalistarea_expandableListView.setOnChildClickListener(this);
		cinemalistarea_expandableListView.setEmptyView(view.findViewById(R.id.linear_empty));
	}
	
	public void addData(List<Cinema> cinemaList){
		if(groupAreaList == null){
			groupAreaList = new ArrayList<AreaGroupCinemaData>();
		}
		if(childCinemaList == null){
			childCinemaList = new SparseArray<List<AreaChildCinemaData>>();
		}
		if(mCinemaListAreaAdapter == null){
			mCinemaListAreaAdapter = new CinemaListAreaAdapter();
		}
		if (cinemaList != null && cinemaList.size() > 0) {
			for (int i = 0; i < cinemaList.size(); i++) {
				boolean isContain = false;
				// index grows with every group checked, so when the area is not found it ends
				// equal to groupAreaList.size(), the position the new group gets. Example: with
				// groups for areas A and B and a cinema in area C, the loop runs twice, index
				// becomes 2, the child list goes under key 2 and C is appended as group 2.
				int index = 0;
				LoopOne:
				for(int j = 0; j < groupAreaList.size(); j++){
					if(cinemaList.get(i).getAreaName().equals(groupAreaList.get(j).getAreaName())){
						index = j;
						isContain = true;
						break LoopOne;
					}
					index++;
				}
				if(!isContain){
					list = new ArrayList<AreaChildCinemaData>();
					list.add(new AreaChildCinemaData(cinemaList.get(i).getSellFlag(),cinemaList.get(i).getCinemaName(),cinemaList.get(i).getLowestPrice(),cinemaList.get(i).getRemainCount(),cinemaList.get(i).getCinemaNo(),filmNo,cinemaList.get(i).getLatlng()));
					childCinemaList.put(index, list);
					// Sell flags 1 and 3 count toward the zuo tally and 2 toward the dui tally; a
					// new group starts with its first cinema's count, and any other flag starts
					// both at zero.
					if(cinemaList.get(i).getSellFlag() == 1 || cinemaList.get(i).getSellFlag() == 3){
						groupAreaList.add(new AreaGroupCinemaData(cinemaList.get(i).getAreaName(),1,0));
					}else if(cinemaList.get(i).getSellFlag() == 2){
						groupAreaList.add(new AreaGroupCinemaData(cinemaList.get(i).getAreaName(),0,1));
					}else{
						groupAreaList.add(new AreaGroupCinemaData(cinemaList.get(i).getAreaName(),0,0));
					}
				}else{
					// The list fetched here is the one already stored, so the put that follows
					// only restates the existing mapping.
					list = childCinemaList.get(index);
					list.add(new AreaChildCinemaData(cinemaList.get(i).getSellFlag(),cinemaList.get(i).getCinemaName(),cinemaList.get(i).getLowestPrice(),cinemaList.get(i).getRemainCount(),cinemaList.get(i).getCinemaNo(),filmNo,cinemaList.get(i).getLatlng()));
					childCinemaList.put(index, list);
					// Other sell flags add the cinema to its group without changing either count.
					if(cinemaList.get(i).getSellFlag() == 1 || cinemaList.get(i).getSellFlag() == 3){
						groupAreaList.get(index).setZuoNo(groupAreaList.get(index).getZuoNo()+1);
					}else if(cinemaList.get(i).getSellFlag() == 2){
						groupAreaList.get(index).setDuiNo(groupAreaList.get(index).getDuiNo()+1);
					}
				}
			}
		}
		mCinemaListAreaAdapter.addData(groupAreaList, childCinemaList);
		// The view exists only after initView, so earlier calls just fill the data; expanding
		// group 0 opens the first area.
		if(cinemalistarea_expandableListView != null){
			cinemalistarea_expandableListView.expandGroup(0);
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Intent mInent = new Intent(getActivity(), CinemaShowInfoActivity.class);
		// Sell flag 1 or 3 sends flag 1 and sell flag 2 sends flag 2; for other sell flags no flag
		// extra is added.
		if (childCinemaList.get(groupPosition).get(childPosition).getSellFlag() == 1
				|| childCinemaList.get(groupPosition).get(childPosition).getSellFlag() == 3) {
			mInent.putExtra("flag", 1);
		} else if (childCinemaList.get(groupPosition).get(childPosition).getSellFlag() == 2) {
			mInent.putExtra("flag", 2);
		}
		mInent.putExtra("cinemaNo", childCinemaList.get(groupPosition).get(childPosition).getCinemaNo());
		// latlng is split at its first comma into latitude and longitude, e.g. "30.5,114.3" gives
		// 30.5 and 114.3; a value without a comma makes substring throw.
		mInent.putExtra("lat",Double.valueOf(childCinemaList.get(groupPosition).get(childPosition).getLatlng().substring(0, childCinemaList.get(groupPosition).get(childPosition).getLatlng().indexOf(","))));
		mInent.putExtra("lng",Double.valueOf(childCinemaList.get(groupPosition).get(childPosition).getLatlng().substring(childCinemaList.get(groupPosition).get(childPosition).getLatlng().indexOf(",")+1)));
		mInent.putExtra("filmNo", filmNo);
		mInent.putExtra("filmName", filmName);
		getActivity().startActivity(mInent);
		return true;
	}

}
