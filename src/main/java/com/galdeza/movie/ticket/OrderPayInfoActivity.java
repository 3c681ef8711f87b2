/*
 * Shows the result of a ticket order payment and sends the user back to MovieDetailActivity.
 * onCreate sets the layout, initView wires both buttons and finds the two text views, then
 * initData reads the order number and success flag from the launching intent and fills the views
 * with HTML-colored messages. The back key and both buttons all go through backTo, which passes an
 * action code of 0 or 1.
 */
package com.galdeza.movie.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galdeza.movie.BaseActionBarActivity;
import com.galdeza.movie.R;

public class OrderPayInfoActivity extends BaseActionBarActivity implements View.OnClickListener {
	private TextView info_2, info_3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomTitle("订单支付信息提醒");
		setContentView(R.layout.activity_orderpayinfo);
		initView();
		initData();
	}

	private void initView() {
		findViewById(R.id.btn_look_ticket).setOnClickListener(this);
		findViewById(R.id.btn_know).setOnClickListener(this);
		info_2 = (TextView) findViewById(R.id.orderpay_info_2);
		info_3 = (TextView) findViewById(R.id.orderpay_info_3);
	}

	private void initData() {
		String htmlLinkText_2 = "";
		String htmlLinkText_3 = "";
		String order_no = "";
		// The flag defaults to false, so an intent without "order_no" gets the failure text with
		// an empty order number in the brackets.
		boolean order_state = false;
		if (this.getIntent().hasExtra("order_no")) {
			order_no = this.getIntent().getStringExtra("order_no");
			order_state = this.getIntent().getBooleanExtra("order_state", false);
		}
		if (order_state) {
			htmlLinkText_2 = "\t\t您的订单[" + order_no + "]"
					+ getResources().getString(R.string.orderpay_info_2)
					+"<font color= #4fffe8>【个人中心】</font>"+ "里"+"<font color= #4fffe8>【我的影票】</font>" +"菜单查看到所购买的电子票信息。";
			htmlLinkText_3 = "\t\t"
					+ getResources().getString(R.string.orderpay_info_3)
					+ "<font color= #4fffe8>"
					+ getResources().getString(R.string.phone_no)
					+ "</font>与我们联系。";
		} else {
			htmlLinkText_2 = "\t\t您的订单[" + order_no + "]"
					+ getResources().getString(R.string.orderpay_info_5);
			htmlLinkText_3 = "\t\t"
					+ getResources().getString(R.string.orderpay_info_6)
					+ "<font color= #4fffe8>"
					+ getResources().getString(R.string.phone_no)
					+ "</font>与我们联系。";
			// On failure the view-ticket button is removed from the layout, leaving only btn_know,
			// which leads to action 0.
			findViewById(R.id.btn_look_ticket).setVisibility(View.GONE);
		}
		// Html.fromHtml turns the font tags into colored spans, so the menu names and phone number
		// show in that color.
		info_2.setText(Html.fromHtml(htmlLinkText_2));
		info_3.setText(Html.fromHtml(htmlLinkText_3));
	}

	@Override
	public void onBackPressed() {
		// The back key does not just finish this screen; it takes the same route as btn_know.
		backTo(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_know:
			backTo(0);
			break;
		case R.id.btn_look_ticket:
			backTo(1);
		default:
			break;
		}
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP reuses a MovieDetailActivity already in the task and closes every
	 * activity above it, this one included; the "action" extra is 0 for back or btn_know and 1 for
	 * btn_look_ticket.
	 */
	private void backTo(int action) {
		Intent lookTicket = new Intent(this, MovieDetailActivity.class);
		lookTicket.putExtra("action", action);
		lookTicket.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(lookTicket);
	}
}
