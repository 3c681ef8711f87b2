/*
 * Shows vouchers held as raw JSON strings, one row each, with a badge chosen by voucher type, the
 * voucher number and the creation time. getItem parses a row into a Voucher on demand. The adapter
 * itself is the one click listener for every row's detail button: it finds the row through the
 * view tag set in getView and opens MyTicketDetailActivity with that row's data.
 */
package com.galdeza.movie.ticket.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.ticket.MyTicketDetailActivity;
import com.galdeza.movie.util.ViewHolder;
import com.galdeza.movieticket.model.ob.Voucher;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MyTicketListAdapter extends BaseAdapter implements View.OnClickListener{

	private ArrayList<String> jsonVoucher;

	public MyTicketListAdapter(ArrayList<String> jsonVoucher) {
		super();
		this.jsonVoucher = jsonVoucher;
	}

	@Override
	public int getCount() {
		return jsonVoucher != null && jsonVoucher.size() > 0 ? jsonVoucher.size() : 0;
	}
	
	@Override
	public Voucher getItem(int position) {
		// A new Gson parses the JSON on every call, so getView parses the same row once for each
		// field it reads.
		return new Gson().fromJson(jsonVoucher.get(position), Voucher.class);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.myticket_item, null);
		}
		// Type 51 gets one badge text and background, and types 52 and 54 get another; any other
		// type leaves the badge as the reused view had it.
		if(getItem(position).getVoucherType().equals("51")){
			((TextView) ViewHolder.get(convertView, R.id.ticket_item_dui_zuo)).setText("座");
			((TextView) ViewHolder.get(convertView, R.id.ticket_item_dui_zuo)).setBackgroundResource(R.drawable.user_btn_zhuce);
		}else if(getItem(position).getVoucherType().equals("52") || getItem(position).getVoucherType().equals("54")){
			((TextView) convertView.findViewById(R.id.ticket_item_dui_zuo)).setText("兑");
			((TextView) convertView.findViewById(R.id.ticket_item_dui_zuo)).setBackgroundResource(R.drawable.user_btn_denglu);
		}
		//兑券码
		((TextView) ViewHolder.get(convertView, R.id.ticket_item_voucherno)).setText(getItem(position).getVoucherNo());
		//订单时间
		((TextView) ViewHolder.get(convertView, R.id.ticket_item_time)).setText(getItem(position).getCreateTime());
		//详情
		((TextView) ViewHolder.get(convertView, R.id.ticket_item_detail)).setOnClickListener(this);
		((TextView) ViewHolder.get(convertView, R.id.ticket_item_detail)).setTag(position);
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ticket_item_detail:
			Intent mIntent = new Intent(v.getContext(),MyTicketDetailActivity.class);
			// The tag holds the row position set in getView; the raw JSON string is passed on, and
			// the voucher type is sent as a separate extra.
			mIntent.putExtra("jsonVoucher", jsonVoucher.get((Integer) v.getTag()));
			mIntent.putExtra("duiOrZuo", getItem((Integer) v.getTag()).getVoucherType());
			v.getContext().startActivity(mIntent);
			break;

		default:
			break;
		}
		
	}

}
