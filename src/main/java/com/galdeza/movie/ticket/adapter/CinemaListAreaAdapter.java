/*
 * Feeds an expandable list of areas, where each area expands to its cinemas. addData swaps in both
 * the group list and a sparse array of cinema lists keyed by group position, then asks the list to
 * redraw. Until that first call the getters return null or zero. Group rows show the area name,
 * the counts of seat-selectable and exchange cinemas, and an arrow that matches the expanded
 * state. Child rows show the cinema name plus either its remaining showings or its lowest price,
 * depending on its sell flag.
 */
package com.galdeza.movie.ticket.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.ticket.model.AreaChildCinemaData;
import com.galdeza.movie.ticket.model.AreaGroupCinemaData;

import java.text.DecimalFormat;
import java.util.List;

public class CinemaListAreaAdapter extends BaseExpandableListAdapter {
	private List<AreaGroupCinemaData> groupAreaList;
	private SparseArray<List<AreaChildCinemaData>> childCinemaList;

	/**
	 * Stores the caller's objects as given and refreshes; the sparse array key for each cinema
	 * list must equal its group's index in groupAreaList.
	 */
	public void addData(List<AreaGroupCinemaData> groupAreaList,
			SparseArray<List<AreaChildCinemaData>> childCinemaList) {
		this.groupAreaList = groupAreaList;
		this.childCinemaList = childCinemaList;
		notifyDataSetChanged();
	}

	@Override
	public AreaChildCinemaData getChild(int groupPosition, int childPosition) {
		// Returns null when no cinema data is set or the sparse array is empty; otherwise the
		// group position is used as the sparse array key.
		return childCinemaList != null && childCinemaList.size() > 0 ? childCinemaList
				.get(groupPosition).get(childPosition) : null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.cinemalist_area_child_item, parent, false);
		}

		// Sell flag 1 or 3 gets the seat badge and the remaining showing count, and flag 2 gets
		// the exchange badge and lowest price; for other flags only the cinema name is written.
		// The price pattern #.00 prints exactly two decimals, so 35.5 becomes 35.50 and 0.5
		// becomes .50.
		if (getChild(groupPosition, childPosition).getSellFlag() == 1
				|| getChild(groupPosition, childPosition).getSellFlag() == 3) {
			// 显示剩余场次
			((TextView) view.findViewById(R.id.area_child_zuo_or_dui))
					.setText("座");
			((TextView) view.findViewById(R.id.area_child_zuo_or_dui))
					.setBackgroundResource(R.drawable.user_btn_zhuce);
			((TextView) view.findViewById(R.id.area_child_info)).setText("剩余场次："
					+ getChild(groupPosition, childPosition).getRemainCount() + "场");

		} else if (getChild(groupPosition, childPosition).getSellFlag() == 2) {
			// 显示兑及最低价
			((TextView) view.findViewById(R.id.area_child_zuo_or_dui))
					.setText("兑");
			((TextView) view.findViewById(R.id.area_child_zuo_or_dui))
					.setBackgroundResource(R.drawable.user_btn_denglu);
			((TextView) view.findViewById(R.id.area_child_info)).setText("最低价："
					+ new DecimalFormat("#.00").format(getChild(groupPosition, childPosition)
							.getLowestPrice()));
		}
		((TextView) view.findViewById(R.id.area_child_cinema_name))
				.setText(getChild(groupPosition, childPosition).getCinemaName());

		return view;
	}

	@Override
	public int getChildrenCount(int index) {
		// Zero until data is set; otherwise the size of the list stored under this group position.
		return childCinemaList != null && childCinemaList.size() > 0 ? childCinemaList
				.get(index).size() : 0;
	}

	@Override
	public AreaGroupCinemaData getGroup(int groupPosition) {
		return groupAreaList != null && groupAreaList.size() > 0 ? groupAreaList
				.get(groupPosition) : null;
	}

	@Override
	public long getGroupId(int index) {
		return index;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.cinemalist_area_group_item, parent, false);
		}
		((TextView) view.findViewById(R.id.area_group_name)).setText(getGroup(
				groupPosition).getAreaName());
		((TextView) view.findViewById(R.id.area_group_info))
				.setText("（" + getGroup(groupPosition).getZuoNo() + "家影院可选座，"
						+ getGroup(groupPosition).getDuiNo() + "家可通兑）");
		// Both branches set the arrow, because the view may be a recycled row that still shows the
		// other state.
		if (isExpanded) {
			((ImageView) view.findViewById(R.id.area_group_dropdown_img))
					.setImageDrawable(parent.getContext().getResources()
							.getDrawable(R.drawable.btn_jiantou_sel));
		} else {
			((ImageView) view.findViewById(R.id.area_group_dropdown_img))
					.setImageDrawable(parent.getContext().getResources()
							.getDrawable(R.drawable.btn_jiantou_nor));
		}

		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public int getGroupCount() {
		// Zero for both a missing and an empty group list.
		return groupAreaList != null && groupAreaList.size() > 0 ? groupAreaList
				.size() : 0;
	}

}
