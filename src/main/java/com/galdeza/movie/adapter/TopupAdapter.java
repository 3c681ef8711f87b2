package com.galdeza.movie.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.RechargePage;

import java.util.ArrayList;
import java.util.List;

/**
 * The coin packages of the top-up page; each row's button carries its position as tag for the
 * page's click listener.
 */
public class TopupAdapter extends BaseAdapter {
	private final View.OnClickListener listener;
	private final List<RechargePage.TopupsBean> topups = new ArrayList<>();

	public TopupAdapter(View.OnClickListener listener) {
		this.listener = listener;
	}

	public void refreshData(List<RechargePage.TopupsBean> data) {
		topups.clear();
		if (data != null) {
			topups.addAll(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return topups.size();
	}

	@Override
	public RechargePage.TopupsBean getItem(int position) {
		return topups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topup, parent, false);
		}
		((TextView) convertView.findViewById(R.id.topup_title)).setText(getItem(position).getTitle() + "中国币");
		((TextView) convertView.findViewById(R.id.topup_price)).setText("￥" + getItem(position).getPrice());
		View pay = convertView.findViewById(R.id.topup_pay);
		pay.setTag(position);
		pay.setOnClickListener(listener);
		return convertView;
	}
}
