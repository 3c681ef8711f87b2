/*
 * Lists the general tickets of one cinema and opens the order screen for the ticket whose buy
 * label is tapped. addData replaces the ticket list and cinema number. getView writes each
 * ticket's name, validity text and price, and tags the buy label with its position. onClick reads
 * that position back and copies the ticket's fields into a bundle for
 * CreateCommTicketOrderActivity. The validity text comes from setTextForVolidType, which both the
 * row and the order bundle use.
 */
package com.galdeza.movie.ticket.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.ticket.CreateCommTicketOrderActivity;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.util.ViewHolder;
import com.galdeza.movieticket.model.ob.CommTicket;
import com.galdeza.movieticket.model.ob.CommTicketList;

import java.text.DecimalFormat;

public class CommTicketsAdapter extends BaseAdapter implements OnClickListener {
	private CommTicketList commTicketList;
	private String cinemaNo;

	public void addData(CommTicketList mCommTicketList, String cinemaNo) {
		// Empties the ticket list of the previously held object before the new one replaces it.
		if (commTicketList != null) {
			commTicketList.getTickets().clear();
		}

		this.cinemaNo = cinemaNo;
		this.commTicketList = mCommTicketList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		// Zero when no list or no ticket collection has been set.
		if (commTicketList != null && commTicketList.getTickets() != null) {
			count = commTicketList.getTickets().size() > 0 ? commTicketList
					.getTickets().size() : 0;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return commTicketList.getTickets().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.commtickets_item, null);
		}
		((TextView) ViewHolder.get(convertView, R.id.commTickets_name))
				.setText(commTicketList.getTickets().get(position)
						.getTicketName());

		((TextView) ViewHolder.get(convertView, R.id.commTickets_validDate))
				.setText("有效期：" + setTextForVolidType(position));

		((TextView) ViewHolder.get(convertView, R.id.commTickets_price))
				.setText(new StringBuilder(new DecimalFormat("#.00")
						.format(commTicketList.getTickets().get(position)
								.getPrice())).append("元").toString());

		((TextView) ViewHolder.get(convertView, R.id.commTickets_buy))
				.setOnClickListener(this);
		((TextView) ViewHolder.get(convertView, R.id.commTickets_buy))
				.setTag(position);
		return convertView;
	}

	private String changeDateFormat(String date) {
		// Hands SystemUtil.changeDataFormat the input pattern yyMMdd and the output pattern
		// yyyy/MM/dd.
		return SystemUtil.changeDataFormat(date, "yyMMdd", "yyyy/MM/dd");
	}

	/**
	 * set the time message to display
	 * 
	 * @param position
	 * @return
	 */
	public String setTextForVolidType(int position) {
		String time = "";
		// Valid type 1 means validDate holds a day count, shown as that number followed by the
		// days character, so 30 becomes 30天. Type 2 is handled below, and any other type gives an
		// empty string.
		if (commTicketList.getTickets().get(position).getValidType() == 1) {
			time = new StringBuilder(String.valueOf(commTicketList.getTickets().get(position)
					.getValidDate())).append("天").toString();
		} else if (commTicketList.getTickets().get(position).getValidType() == 2) {
			String date = commTicketList.getTickets().get(position)
					.getValidDate();
			// For type 2, validDate holds two yyMMdd values joined by a hyphen. It is split at the
			// first hyphen and each half is reformatted, so the result reads
			// yyyy/MM/dd-yyyy/MM/dd.
			time = new StringBuilder(String.valueOf(changeDateFormat(date.substring(0,
					date.indexOf("-"))))).append("-")
					.append(changeDateFormat(date.substring(date.indexOf("-") + 1)))
					.toString();
		}
		return time;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commTickets_buy:
			// getView set this tag to the row position, boxed as an Integer.
			int position = (Integer) v.getTag();
			Intent intent = new Intent(v.getContext(),
					CreateCommTicketOrderActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("cinemaNo", cinemaNo);
			bundle.putString("ticketNo", ((CommTicket) commTicketList.getTickets()
					.get(position)).getTicketNo());
			bundle.putString("ticketName", ((CommTicket) commTicketList.getTickets()
					.get(position)).getTicketName());
			bundle.putInt("ticketType", ((CommTicket) commTicketList.getTickets()
					.get(position)).getTicketType());
			bundle.putInt("validType", ((CommTicket) commTicketList.getTickets()
					.get(position)).getValidType());
			bundle.putDouble("price", ((CommTicket) commTicketList.getTickets()
					.get(position)).getPrice());
			// Passes the formatted validity text rather than the raw validDate.
			bundle.putString("validDate", setTextForVolidType(position));
			bundle.putString("range", ((CommTicket) commTicketList.getTickets()
					.get(position)).getRange());
			bundle.putString("memo", ((CommTicket) commTicketList.getTickets()
					.get(position)).getMemo());
			// The values travel nested under the "bundle" extra rather than as top-level extras.
			intent.putExtra("bundle", bundle);
			v.getContext().startActivity(intent);
			break;
		default:
			break;
		}
	}
}
