/*
 * Lays out a flat list of areas three per row. getCount reports rows, while the base adapter's
 * count and getItem still work on single areas. Each row is bound as in the expandable city
 * adapter: the area matching the saved "AreaName" preference is selected and gets no listener. The
 * other areas carry their Area as tag and forward clicks to the listener given to
 * setClick_listener.
 */
package com.galdeza.movie.ticket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.adapter.SimpleAdapter;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movieticket.model.ob.Area;

public class CityListAdapter extends SimpleAdapter<Area> implements
		OnClickListener {
	private OnClickListener click_listener;

	public void setClick_listener(OnClickListener click_listener) {
		this.click_listener = click_listener;
	}

	@Override
	public void onClick(View v) {
		if (click_listener != null) {
			click_listener.onClick(v);
		}
	}

	/**
	 * 每行显示三个行政区，最后一行按余数隐藏多余的按钮
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.change_city_child_item, parent, false);
			convertView.setTag(new AreaCache(convertView));
		}
		// getCount() is the row count and super.getCount() the area count. For 5 areas there are 2
		// rows, so row 1 is last and count2 = 5 % 3 = 2. Indices 3 and 4 then fill the first two
		// columns and the third is hidden.
		int count2 = 0;
		if (position + 1 == getCount()) {
			count2 = super.getCount() % 3;
		}
		// First flat index for this row; it is bumped after each filled column.
		int temp_position = position * 3;
		String area_name = new SharedPreferencesHelper(parent.getContext())
				.getValue("AreaName", "");

		((AreaCache) convertView.getTag()).check_btn_1.setSelected(getChild(
				temp_position).getAreaName().equals(area_name));
		((AreaCache) convertView.getTag()).check_btn_1
				.setOnClickListener(getChild(temp_position).getAreaName()
						.equals(area_name) ? null : this);
		((AreaCache) convertView.getTag()).check_btn_1
				.setTag(getChild(temp_position));
		((AreaCache) convertView.getTag()).city_name_1.setText(getChild(
				temp_position++).getAreaName());

		((AreaCache) convertView.getTag()).check_btn_2.setVisibility(count2 == 1 ? View.GONE
				: View.VISIBLE);
		((AreaCache) convertView.getTag()).check_btn_2.setSelected(count2 != 1
				&& getChild(temp_position).getAreaName().equals(area_name));
		((AreaCache) convertView.getTag()).check_btn_2
				.setTag(count2 == 1 ? null : getChild(temp_position));
		((AreaCache) convertView.getTag()).check_btn_2
				.setOnClickListener(count2 != 1
						&& getChild(temp_position).getAreaName().equals(
								area_name) ? null : this);
		((AreaCache) convertView.getTag()).city_name_2
				.setVisibility(count2 == 1 ? View.GONE : View.VISIBLE);
		((AreaCache) convertView.getTag()).city_name_2
				.setText(count2 == 1 ? "" : getChild(temp_position++)
						.getAreaName());

		((AreaCache) convertView.getTag()).check_btn_3.setVisibility(count2 == 0 ? View.VISIBLE
				: View.GONE);
		((AreaCache) convertView.getTag()).check_btn_3.setSelected(count2 == 0
				&& getChild(temp_position).getAreaName().equals(area_name));
		((AreaCache) convertView.getTag()).check_btn_3
				.setTag(count2 == 0 ? getChild(temp_position) : null);
		((AreaCache) convertView.getTag()).check_btn_3
				.setOnClickListener(count2 == 0
						&& getChild(temp_position).getAreaName().equals(
								area_name) ? null : this);
		((AreaCache) convertView.getTag()).city_name_3
				.setVisibility(count2 == 0 ? View.VISIBLE : View.GONE);
		((AreaCache) convertView.getTag()).city_name_3
				.setText(count2 == 0 ? getChild(temp_position).getAreaName()
						: "");

		return convertView;
	}

	/**
	 * Takes an index into the flat area list, not a row position.
	 */
	public Area getChild(int location) {
		return super.getItem(location);
	}

	@Override
	public int getCount() {
		// Rows, rounded up: 6 areas give 2 and 7 give 3.
		int count = super.getCount() / 3;
		int count2 = super.getCount() % 3;
		return count + (count2 == 0 ? 0 : 1);
	}
}
