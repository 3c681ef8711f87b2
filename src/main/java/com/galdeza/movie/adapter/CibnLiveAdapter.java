/*
 * Shows a schedule of live programmes whose start and end times are Unix seconds stored as
 * strings. Each row shows both times as HH:mm and the title, and the programme airing now is
 * coloured. The list passed to the constructor is kept by reference, and the caller changes it and
 * then calls setData.
 */
package com.galdeza.movie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.CibnLiveItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CibnLiveAdapter extends BaseAdapter {
	private Context mContext;
	private List<CibnLiveItem> cidnLiveList;

	public CibnLiveAdapter(Context c, List<CibnLiveItem> list) {
		mContext = c;
		cidnLiveList = list;
	}

	/**
	 * The adapter holds no copy of the data, so this only tells the view to redraw from the shared
	 * list after the caller has changed it.
	 */
	public void setData() {
		notifyDataSetChanged();
	}

	@Override
	public CibnLiveItem getItem(int position) {
		return cidnLiveList.get(position);
	}

	@Override
	public int getCount() {
		return cidnLiveList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CibnLiveItem item = getItem(position);

		// A fresh view is inflated on every call and convertView is ignored, so a highlight colour
		// never carries over to another row.
		View view = LayoutInflater.from(mContext).inflate(R.layout.cibnlive_item, parent, false);
		TextView cibn_starttime = (TextView) view.findViewById(R.id.cibn_starttime);
		TextView cibn_endtime = (TextView) view.findViewById(R.id.cibn_endtime);
		TextView cibn_name = (TextView) view.findViewById(R.id.cibn_name);
		// SimpleDateFormat formats in the device's default time zone.
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		// Both sides are in seconds: with start 1000 and end 2000, a time of 1500 or 2000 is
		// highlighted and 1000 is not.
		long systime = System.currentTimeMillis() / 1000;
		// highlight the programme that is currently on air
		if ((systime > Long.parseLong(item.getStart_time().trim())) && systime <= Long.parseLong(item.getEnd_time()
																									.trim())) {
			cibn_starttime.setTextColor(view.getResources().getColor(R.color.cidnlivingcolor));
			cibn_endtime.setTextColor(view.getResources().getColor(R.color.cidnlivingcolor));
			cibn_name.setTextColor(view.getResources().getColor(R.color.cidnlivingcolor));
		}
		// Stored seconds are multiplied by 1000 because Date takes milliseconds; a time that is
		// not a number throws NumberFormatException.
		cibn_starttime.setText(df.format(new Date(Long.parseLong(item.getStart_time().trim()) * 1000)));
		cibn_endtime.setText(df.format(new Date(Long.parseLong(item.getEnd_time().trim()) * 1000)));
		cibn_name.setText(item.getTitle());
		return view;
	}
}
