/*
 * Turns one comma-separated history string into separate entries and shows up to ten of them as
 * rows, with a divider drawn on alternate rows. The constructor splits the string once, so later
 * changes to the source string are not seen.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.movie.R;

import java.util.StringTokenizer;

public class SearchHistoryAdapter extends BaseAdapter {
	private LayoutInflater mInflater;

	private String[] searchName = null;
	private String ret;

	private Context mContext;

	public SearchHistoryAdapter(Context context, String ret) {
		mContext = context;
		this.ret = ret;
		mInflater = LayoutInflater.from(mContext);
		initData();
	}

	// Splits the comma-separated history string into single entries
	private void initData() {
		// StringTokenizer treats consecutive commas as a single delimiter, so "a,,b" yields two
		// entries and no empty rows.
		StringTokenizer strTok = new StringTokenizer(ret, ",");
		searchName = new String[strTok.countTokens()];
		int count = 0;
		while (strTok.hasMoreTokens()) {
			searchName[count++] = strTok.nextToken();
		}
	}

	// Shows at most 10 history entries
	@Override
	public int getCount() {
		if (searchName == null || searchName.length == 0)
			return 0;
		return searchName.length > 10 ? 10 : searchName.length;
	}

	@Override
	public Object getItem(int position) {
		return searchName[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled: a fresh view is inflated only when none is offered, otherwise the
		// holder is read back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_search_button, null);
			holder.tv_search = (TextView) convertView.findViewById(R.id.tv_search);
			holder.iv_line = (ImageView) convertView.findViewById(R.id.iv_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled row keeps its old visibility, so both branches are needed: even positions (0,
		// 2, …) hide the divider line and odd ones show it.
		if (position % 2 == 0) {
			holder.iv_line.setVisibility(View.GONE);
		} else {
			holder.iv_line.setVisibility(View.VISIBLE);
		}
		holder.tv_search.setText(searchName[position]);
		return convertView;
	}

	private static class ViewHolder {
		private TextView tv_search;
		private ImageView iv_line;
	}

}
