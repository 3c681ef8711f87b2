/*
 * Shows administrative areas as an expandable list. Its groups are the top-level areas, and each
 * child row carries up to three sub-areas as check buttons. init takes a map from parent area
 * number to child areas, where key "0" holds the top-level list; group and child lookups both read
 * that map. A button whose area name equals the "AreaName" value in shared preferences is drawn
 * selected and gets no listener. The other buttons carry their Area as tag and forward clicks to
 * the listener given to setClick_listener.
 */
package com.galdeza.movie.ticket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movieticket.model.ob.Area;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行政区划适配器
 */
public class CityExpandableListAdapter extends BaseExpandableListAdapter
		implements OnClickListener {
	// 父级行政区
	private List<Area> titles = new ArrayList<Area>();
	// 子级行政区 Map：Key-父级id ，Value-子级Areas
	private Map<String, List<Area>> areas = new HashMap<String, List<Area>>();
	/**
	 * Receives every forwarded button click; while it is null, clicks are dropped.
	 */
	private OnClickListener click_listener;

	/**
	 * Leaves both collections empty, so the list has no groups until init is called.
	 */
	public CityExpandableListAdapter() {

	}

	/**
	 * {key = parentId value = areas}
	 * 
	 * @param areas
	 */
	public CityExpandableListAdapter(Map<String, List<Area>> areas) {
		init(areas);
	}

	/**
	 * 初始化
	 * 
	 * @param areas
	 */
	public void init(Map<String, List<Area>> areas) {
		// A null map keeps the current data, and the top-level list is replaced only when the map
		// has key "0"; otherwise the old groups stay.
		if (areas != null) {
			this.areas = areas;
		}
		if (areas != null && areas.containsKey("0")) {
			// key为"0"的为父级行政区
			this.titles = areas.get("0");
		}
		this.notifyDataSetChanged();
	}

	/**
	 * 点击事件
	 * 
	 * @param click_listener
	 */
	public void setClick_listener(OnClickListener click_listener) {
		this.click_listener = click_listener;
	}

	@Override
	public Area getChild(int groupPosition, int childPosition) {

		// childPosition here is an index into the group's flat sub-area list, not a row index;
		// getChildView passes childPosition * 3 plus the column.
		return areas.get(getGroup(groupPosition).getAreaNo()).get(
				childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * 每行显示三个子级行政区，最后一行按余数隐藏多余的按钮
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.change_city_child_item, parent, false);
			convertView.setTag(new AreaCache(convertView));
		}
		// count2 stays 0 for every full row. Only the last row takes the remainder of the sub-area
		// count divided by 3, and that decides how many of the three columns show.
		int count2 = 0;
		if (childPosition + 1 == getChildrenCount(groupPosition)) {
			// For 7 sub-areas the last row gets 7 % 3 = 1, so only the first button shows; 8 gives
			// 2 and hides only the third; 9 gives 0 and shows all three.
			count2 = areas.get(getGroup(groupPosition).getAreaNo()).size() % 3;
		}
		// Index of this row's first sub-area in the flat list, bumped after the first and second
		// columns are filled; for example, row 2 covers indices 6, 7 and 8.
		int temp_position = childPosition * 3;
		// Name of the chosen area, read from shared preferences on every row bind and compared
		// with each column's name.
		String area_name = new SharedPreferencesHelper(parent.getContext())
				.getValue("AreaName", "");

		((AreaCache) convertView.getTag()).check_btn_1.setSelected(getChild(
				groupPosition, temp_position).getAreaName().equals(area_name));
		((AreaCache) convertView.getTag()).check_btn_1
				.setOnClickListener(getChild(groupPosition, temp_position)
						.getAreaName().equals(area_name) ? null : this);
		((AreaCache) convertView.getTag()).check_btn_1.setTag(getChild(
				groupPosition, temp_position));
		((AreaCache) convertView.getTag()).city_name_1.setText(getChild(
				groupPosition, temp_position++).getAreaName());

		((AreaCache) convertView.getTag()).check_btn_2.setVisibility(count2 == 1 ? View.GONE
				: View.VISIBLE);
		((AreaCache) convertView.getTag()).check_btn_2.setSelected(count2 != 1
				&& getChild(groupPosition, temp_position).getAreaName().equals(area_name));
		((AreaCache) convertView.getTag()).check_btn_2
				.setTag(count2 == 1 ? null : getChild(groupPosition, temp_position));
		((AreaCache) convertView.getTag()).check_btn_2
				.setOnClickListener(count2 != 1
						&& getChild(groupPosition, temp_position).getAreaName().equals(
								area_name) ? null : this);
		((AreaCache) convertView.getTag()).city_name_2
				.setVisibility(count2 == 1 ? View.GONE : View.VISIBLE);
		((AreaCache) convertView.getTag()).city_name_2
				.setText(count2 == 1 ? "" : getChild(groupPosition, temp_position++)
						.getAreaName());

		((AreaCache) convertView.getTag()).check_btn_3.setVisibility(count2 == 0 ? View.VISIBLE
				: View.GONE);
		((AreaCache) convertView.getTag()).check_btn_3.setSelected(count2 == 0
				&& getChild(groupPosition, temp_position).getAreaName().equals(area_name));
		((AreaCache) convertView.getTag()).check_btn_3
				.setTag(count2 == 0 ? getChild(groupPosition, temp_position) : null);
		((AreaCache) convertView.getTag()).check_btn_3
				.setOnClickListener(count2 == 0
						&& getChild(groupPosition, temp_position).getAreaName().equals(
								area_name) ? null : this);
		((AreaCache) convertView.getTag()).city_name_3
				.setVisibility(count2 == 0 ? View.VISIBLE : View.GONE);
		((AreaCache) convertView.getTag()).city_name_3
				.setText(count2 == 0 ? getChild(groupPosition, temp_position).getAreaName()
						: "");

		// Hidden columns get a null tag and an empty label, so a recycled row does not keep an
		// Area from an earlier bind.
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Rows needed for the group, rounded up: 7 sub-areas give 7 / 3 = 2 full rows plus 1 for
		// the remainder, so 3.
		int count = areas.get(getGroup(groupPosition).getAreaNo()).size() / 3;
		int count2 = areas.get(getGroup(groupPosition).getAreaNo()).size() % 3;
		return count + (count2 == 0 ? 0 : 1);
	}

	@Override
	public Area getGroup(int groupPosition) {
		return titles.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return titles.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.change_city_group_item, parent, false);
			convertView.setTag(new TitleCache(convertView));
		}
		((TitleCache) convertView.getTag()).down_pic
				.setImageResource(isExpanded ? R.drawable.btn_jiantou_sel
						: R.drawable.btn_jiantou_nor);
		((TitleCache) convertView.getTag()).province_name
				.setText(getGroup(groupPosition).getAreaName());

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * 父级行政区视图缓存类（优化代码使用）
	 * 
	 */
	private static class TitleCache {
		private TextView province_name;
		private ImageView down_pic;

		private TitleCache(View view) {
			province_name = (TextView) view.findViewById(R.id.province_name);
			down_pic = (ImageView) view.findViewById(R.id.down_pic);
		}
	}

	@Override
	public void onClick(View v) {
		// Passes button clicks through; the clicked view's tag is the Area that button stands for.
		if (click_listener != null) {
			click_listener.onClick(v);
		}
	}
}
