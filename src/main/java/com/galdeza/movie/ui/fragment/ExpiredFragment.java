/*
 * Shows the expired purchase records held by the hosting PurchaseHistoryActivity. At view
 * creation, if the network is connected, it finds the list and empty placeholder, reads the
 * activity's expired list and shows whichever of the two fits. It then binds MyAdapter over that
 * list. Offline, the inflated view is returned with nothing bound. MyAdapter chooses each row's
 * icon and text by record type: "0", "1", or anything else. All three types share one row layout
 * with the same expired stamp.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.PurchaseBean;
import com.galdeza.movie.ui.PurchaseHistoryActivity;
import com.galdeza.movie.ui.base.BaseAdapter;
import com.galdeza.movie.util.NetTools;

import java.util.List;

public class ExpiredFragment extends Fragment {
	private View view;
	private ListView listview;
	private RelativeLayout rl_empty_layout;
	private Context mContext;
	private MyAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.expired_fragment, null);
		mContext = getActivity();
		// When offline, initView is skipped, so listview, rl_empty_layout and adapter stay null.
		if(NetTools.isConnect(mContext)){
			initView();
		}
		return view;
	}

	private void initView() {
		listview = (ListView) view.findViewById(R.id.listview);
		rl_empty_layout = (RelativeLayout) view.findViewById(R.id.rl_empty_layout);
		initData();

	}

	private void initData() {
		// The host must be a PurchaseHistoryActivity, otherwise this cast throws
		// ClassCastException.
		PurchaseHistoryActivity activity = (PurchaseHistoryActivity) getActivity();
		activity.getExpiredData();
		// An empty list shows the placeholder instead of the list. The adapter is still attached
		// below either way.
		if (activity.getExpiredData().size() == 0) {
			rl_empty_layout.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		} else {
			rl_empty_layout.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);

		}
		listview.setAdapter(adapter = new MyAdapter(activity.getExpiredData()));
		adapter.notifyDataSetChanged();
	}

	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<PurchaseBean.RetBean.ListBean> ret;

		public MyAdapter(List<PurchaseBean.RetBean.ListBean> ret) {
			this.ret = ret;
			this.mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			// Null and empty both yield 0, so getView is never reached for a null list.
			return ret == null || ret.size() == 0 ? 0 : ret.size();
		}

		@Override
		public Object getItem(int position) {
			return ret.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Every call inflates a fresh row and holder. The passed convertView is replaced, so
			// no row state carries over between positions.
			ViewHolder holder = new ViewHolder();
			// Type "0" rows show the VIP icon, the title and a start–end validity range. The left
			// description is hidden.
			if (ret.get(position).getType().equals("0")) {
				convertView = mInflater.inflate(R.layout.buy_history_item_one, null);
				holder.tv_ticket_price = (TextView) convertView.findViewById(R.id.tv_ticket_price);
				holder.tv_ticket_desc = (TextView) convertView.findViewById(R.id.tv_ticket_desc);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_sesc = (TextView) convertView.findViewById(R.id.tv_sesc);
				holder.tv_ticket_desc_left = (TextView) convertView.findViewById(R.id.tv_ticket_desc_left);
				holder.rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
				holder.iv_ticket_left = (ImageView) convertView.findViewById(R.id.iv_ticket_left);
				holder.iv_ticket_type = (ImageView) convertView.findViewById(R.id.iv_ticket_type);
				convertView.setTag(holder);

				holder.tv_ticket_desc_left.setVisibility(View.GONE);
				holder.iv_ticket_left.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.buy_ticket_vip));
				holder.tv_ticket_desc.setText(ret.get(position).getTitle());
				holder.tv_time.setText("使用有效期：" + ret.get(position).getStartTime() + "-" + ret.get(position).getEndTime());
				holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_gone));

			} else if (ret.get(position).getType().equals("1")) {
				convertView = mInflater.inflate(R.layout.buy_history_item_one, null);
				holder.tv_ticket_price = (TextView) convertView.findViewById(R.id.tv_ticket_price);
				holder.tv_ticket_desc = (TextView) convertView.findViewById(R.id.tv_ticket_desc);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_sesc = (TextView) convertView.findViewById(R.id.tv_sesc);
				holder.tv_ticket_desc_left = (TextView) convertView.findViewById(R.id.tv_ticket_desc_left);
				holder.rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
				holder.iv_ticket_left = (ImageView) convertView.findViewById(R.id.iv_ticket_left);
				holder.iv_ticket_type = (ImageView) convertView.findViewById(R.id.iv_ticket_type);
				convertView.setTag(holder);
				holder.tv_ticket_desc_left.setVisibility(View.GONE);
				holder.tv_sesc.setVisibility(View.GONE);
				holder.iv_ticket_left.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.buy_ticket_movie));
				holder.tv_ticket_desc.setText(ret.get(position).getTitle());
				holder.tv_time.setText("失效时间：" + ret.get(position).getEndTime());
				holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_gone));
			} else {
				convertView = mInflater.inflate(R.layout.buy_history_item_one, null);
				holder.tv_ticket_price = (TextView) convertView.findViewById(R.id.tv_ticket_price);
				holder.tv_ticket_desc = (TextView) convertView.findViewById(R.id.tv_ticket_desc);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_sesc = (TextView) convertView.findViewById(R.id.tv_sesc);
				holder.tv_ticket_desc_left = (TextView) convertView.findViewById(R.id.tv_ticket_desc_left);
				holder.rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
				holder.iv_ticket_left = (ImageView) convertView.findViewById(R.id.iv_ticket_left);
				holder.iv_ticket_type = (ImageView) convertView.findViewById(R.id.iv_ticket_type);
				convertView.setTag(holder);
				holder.tv_ticket_desc_left.setVisibility(View.VISIBLE);
				holder.tv_ticket_price.setText("¥ " + ret.get(position).getPrice());
				holder.tv_ticket_desc.setText(ret.get(position).getTitle());
				holder.tv_time.setText("使用有效期：" + ret.get(position).getStartTime() + "-" + ret.get(position).getEndTime());
				holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_gone));

			}

			return convertView;
		}

		/**
		 * Holds the row's views found by id. It is attached as the row tag.
		 */
		private class ViewHolder {
			TextView tv_ticket_price;
			TextView tv_ticket_desc;
			TextView tv_time;
			TextView tv_sesc;
			TextView tv_ticket_desc_left;
			RelativeLayout rl_layout;
			ImageView iv_ticket_left;
			ImageView iv_ticket_type;
		}
	}

}
