/*
 * Lets the user buy a chosen number of exchange tickets described by the intent's "bundle" extra.
 * addData fills the labels from that bundle. It sets orderType to 2 and reads actNo when an
 * "active" extra is present, and otherwise sets orderType to 1. The seek bar picks a count from 1
 * to 10, and the total is recomputed when a drag ends. When the user taps buy, a user UserService
 * reports as not online goes to login and a user without a stored mobile goes to
 * BoundPhoneNumberActivity. Otherwise a CreateCommTicketOrderRequest is sent, and a successful
 * reply opens CreatePayOrderActivity with the order number, prices and count.
 */
package com.galdeza.movie.ticket;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdeza.movie.BaseActionBarActivity;
import com.galdeza.movie.LoginActivity;
import com.galdeza.movie.R;
import com.galdeza.movie.util.RequestItemListener;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.util.TicketHttpRequest;
import com.galdeza.movie.util.UserService;
import com.galdeza.movieticket.model.CreateCommTicketOrder;
import com.galdeza.movieticket.model.request.CreateCommTicketOrderRequest;

import java.text.DecimalFormat;

public class CreateCommTicketOrderActivity extends BaseActionBarActivity
		implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	private TextView commticketorder_name;
	private TextView commticketorder_range_data;
	private TextView commticketorder_range_active;
	private TextView commticketorder_valid_time;
	private TextView commticketorder_price;
	private TextView commticketorder_direction;
	private TextView commticketorder_count_data;
	private TextView commticketorder_total;
	private SeekBar commticketorder_count_seekBar;
	private Button commticketorder_buy_button;

	/**
	 * Intent bundle read in addData. The total, the order request and the pay-screen extras all
	 * read from it, so addData must run before any of them.
	 */
	private Bundle bundle;
	private ProgressDialog progressDialog;
	private int orderType;

	/**
	 * Stays empty for ordinary orders and is set only when the "active" extra is present.
	 */
	private String actNo = "";
	private String price;
	private boolean help_click = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomTitle("购买通兑券");
		addChildView(getLayoutInflater().inflate(
				R.layout.activity_createcommticketorder, null));

		empty_button_refresh.setOnClickListener(this);

		initView();
		addData();
	}

	private void addData() {
		bundle = getIntent().getBundleExtra("bundle");

		if (getIntent().hasExtra("active")) {
			commticketorder_range_data.setVisibility(View.GONE);
			commticketorder_range_active.setVisibility(View.VISIBLE);
			orderType = 2;
			actNo = getIntent().getStringExtra("actNo");
		} else {
			commticketorder_range_data.setVisibility(View.VISIBLE);
			commticketorder_range_active.setVisibility(View.GONE);
			orderType = 1;
		}

		// Formatted to two decimals for display and for passing on, so 35.5 becomes "35.50" and a
		// missing price becomes "0.00".
		price = new DecimalFormat("0.00").format(
				bundle.getDouble("price", 0));

		commticketorder_name.setText(bundle.getString("ticketName"));
		commticketorder_range_data.setText(bundle.getString("range"));

		commticketorder_range_active.setText(Html
				.fromHtml("<em><u>查看使用范围</u></em>"));
		commticketorder_range_active.setOnClickListener(this);

		commticketorder_valid_time.setText(bundle.getString("validDate"));
		commticketorder_price.setText(price + "元");
		commticketorder_direction.setText(bundle.getString("memo"));

		// Seek bar progress starts at zero, so the count shown is progress + 1.
		commticketorder_count_data.setText(commticketorder_count_seekBar
				.getProgress() + 1 + "张");
		// Total is count × price, with the price converted double → String → Float before
		// multiplying. With progress 1 and a price of 35.5 this shows 2 × 35.5 = "71.00元".
		commticketorder_total.setText(new DecimalFormat("0.00").format((commticketorder_count_seekBar
				.getProgress() + 1) * (Float.valueOf(String.valueOf(bundle.getDouble("price", 0))))) + "元");
	}

	private void initView() {
		commticketorder_name = (TextView) findViewById(R.id.commticketorder_name);
		commticketorder_range_data = (TextView) findViewById(R.id.commticketorder_range_data);
		commticketorder_range_active = (TextView) findViewById(R.id.commticketorder_range_active);
		commticketorder_valid_time = (TextView) findViewById(R.id.commticketorder_valid_time);
		commticketorder_price = (TextView) findViewById(R.id.commticketorder_price);
		commticketorder_direction = (TextView) findViewById(R.id.commticketorder_direction);
		commticketorder_direction.setOnClickListener(this);
		commticketorder_count_data = (TextView) findViewById(R.id.commticketorder_count_data);
		commticketorder_total = (TextView) findViewById(R.id.commticketorder_total);
		commticketorder_count_seekBar = (SeekBar) findViewById(R.id.commticketorder_count_seekBar);
		commticketorder_count_seekBar.setOnSeekBarChangeListener(this);
		// A max of 9 gives progress 0–9, which means counts 1 to 10. Starting progress 1 means the
		// screen opens with 2 selected.
		commticketorder_count_seekBar.setMax(9); // 计数10
		commticketorder_count_seekBar.setProgress(1);
		commticketorder_buy_button = (Button) findViewById(R.id.commticketorder_buy_button);
		commticketorder_buy_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commticketorder_direction:
			// Each tap switches the description between 4 and 20 visible lines.
			help_click = !help_click;
			commticketorder_direction.setMaxLines(help_click ? 20 : 4);
			break;

		case R.id.commticketorder_buy_button:
			if (!new UserService(this).isOnLine()) {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("fromCommTicket", "");
				startActivity(intent);
			} else {
				// A null or empty mobile sends the user to bind a number first. No order is
				// created, and after returning they must tap buy again.
				if (UserService.appUser.getMobile() == null
						|| UserService.appUser.getMobile().length() <= 0) {
					startActivity(new Intent(this,
							BoundPhoneNumberActivity.class));
				} else {
					if (SystemUtil.getConnectionState(this)) {
						requestCreateCommTicketOrder();
					} else{
						SystemUtil.show_msg(this, getResources().getString(R.string.net_connect_show));
					}
						
				}
			}
			break;

		// The refresh button comes from BaseActionBarActivity. When isConnect reports a
		// connection, the views are bound and filled again, which also resets the count to 2.
		case R.id.empty_button_refresh:// 错误页面刷新
			if (isConnect()) {
				initView();
				addData();
				hideCity(false);
			}
			break;

		default:
			break;
		}
	}

	private void requestCreateCommTicketOrder() {
		progressDialog = SystemUtil.showProgressDialog(this, "温馨提示",
				"加载中，请稍候...", false, null);
		// The user's mobile fills two argument positions. It is followed by 1, orderType, actNo,
		// the bundle's cinema and ticket numbers, the ticket type (0 if absent), the unit price
		// and the selected count.
		CreateCommTicketOrderRequest request = new CreateCommTicketOrderRequest(
				UserService.appUser.getMobile(), UserService.appUser
						.getMobile(), 1, orderType, actNo,
				bundle.getString("cinemaNo"), bundle.getString("ticketNo"),
				bundle.getInt("ticketType", 0), bundle.getDouble("price"),
				commticketorder_count_seekBar.getProgress() + 1);
		TicketHttpRequest.getCreateCommTicketOrder(this, request.getRequest(),
				new RequestItemListener<CreateCommTicketOrder>() {

					@Override
					public void deliverResponse(CreateCommTicketOrder response) {

						// A null response shows nothing, and a non-zero error code shows the
						// generic errorMsg string. In both cases the user stays on this screen.
						if (response != null) {
							if (response.getHead().getErrCode() != 0) {
								SystemUtil
										.show_msg(
												CreateCommTicketOrderActivity.this,
												getResources().getString(
														R.string.errorMsg));
							} else {
								Intent intent = new Intent(
										CreateCommTicketOrderActivity.this,
										CreatePayOrderActivity.class);
								intent.putExtra("zuoOrDui", "兑");
								intent.putExtra("ticketName", bundle.getString("ticketName"));
								intent.putExtra("orderNo", response.getBody()
										.getOrderNo());
								intent.putExtra("validType",
										bundle.getInt("validType"));
								intent.putExtra("validDate",
										commticketorder_valid_time.getText()
												.toString());
								intent.putExtra("orderPrice", response.getBody()
										.getOrderPrice());
								// Both the server's orderPrice and the locally formatted
								// two-decimal unit price are passed to the pay screen.
								intent.putExtra("price", price);
								intent.putExtra(
										"count",
										commticketorder_count_seekBar
												.getProgress() + 1);
								startActivity(intent);
							}
						}
						// The dialog is dismissed on every response delivered to this listener,
						// whether it succeeded or not.
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
					}
				});
	}

	/**
	 * Left empty, so the count and total labels keep their old values while the user drags.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Uses the same count and total formula as addData; for example progress 4 at a price of
		// 30.0 shows 5张 and 150.00元.
		commticketorder_count_data.setText(seekBar.getProgress() + 1 + "张");
		int count = seekBar.getProgress() + 1;
		commticketorder_total.setText(new DecimalFormat("0.00").format(count
				* Float.valueOf(String.valueOf(bundle.getDouble("price", 0)))) + "元");
	}
}
