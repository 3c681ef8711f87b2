/*
 * Feeds a list view with order rows, each showing the first detail item's goods name, the order
 * number, the order time split into date and time, the price with a currency suffix and a
 * payment-status label. addData swaps in a whole list and refreshData appends to the current one,
 * and both call notifyDataSetChanged so the view reads getCount and getView again.
 */
package com.galdeza.movie.ticket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.util.ViewHolder;
import com.galdeza.movieticket.model.ob.QueryOrderInfo;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {

	private List<QueryOrderInfo> orders;
	/**
	 * Shared by all rows; getView overwrites it for status codes 1 to 8, and any other code keeps
	 * the label from the row bound before.
	 */
	private String status;

	public MyOrderAdapter() {
		super();
	}

	/**
	 * The old list is cleared before the new one is stored, and the passed list is kept by
	 * reference, not copied.
	 */
	public void addData(List<QueryOrderInfo> orders) {
		if (this.orders != null)
			this.orders.clear();
		this.orders = orders;
		notifyDataSetChanged();
	}

	public void refreshData(List<QueryOrderInfo> orders) {
		// Appends only when a list was set before; otherwise the call just notifies the view.
		if (this.orders != null && orders != null) {
			this.orders.addAll(orders);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orders != null && orders.size() > 0 ? orders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row view is reused when one is passed in; below, the same orderTime string, read as
		// yyyy/MM/dd HH:mm:ss, is reformatted twice to fill the separate date and time fields.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.myorder_item, null);
		}
		((TextView) ViewHolder.get(convertView, R.id.order_item_name)).setText(orders.get(position).getDetail()
				.get(0).getGoodsName());
		((TextView) ViewHolder.get(convertView, R.id.order_item_no)).setText(orders.get(position).getOrderNo());
		((TextView) ViewHolder.get(convertView, R.id.order_item_date)).setText(SystemUtil.changeDataFormat(orders
				.get(position).getOrderTime(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"));
		((TextView) ViewHolder.get(convertView, R.id.order_item_time)).setText(SystemUtil.changeDataFormat(orders
				.get(position).getOrderTime(), "yyyy/MM/dd HH:mm:ss", "HH:mm:ss"));
		((TextView) ViewHolder.get(convertView, R.id.order_item_price)).setText(orders.get(position).getOrderPrice()
				+ "元");
		// Each numeric status from 1 to 8 is checked in turn and mapped to its own fixed label.
		if (orders.get(position).getStatus() == 1) {
			status = "未支付";
		} else if (orders.get(position).getStatus() == 2) {
			status = "部分支付";
		} else if (orders.get(position).getStatus() == 3) {
			status = "已支付";
		} else if (orders.get(position).getStatus() == 4) {
			status = "部分退款";
		} else if (orders.get(position).getStatus() == 5) {
			status = "内部部分退款";
		} else if (orders.get(position).getStatus() == 6) {
			status = "内部全额退款";
		}else if (orders.get(position).getStatus() == 7) {
			status = "无需支付";
		}else if (orders.get(position).getStatus() == 8) {
			status = "银行全额退款";
		}
		((TextView) ViewHolder.get(convertView, R.id.order_item_pay_state)).setText(status);

		return convertView;
	}

}
