/*
 * Shows the payment summary for an order passed in through intent extras, lets the user tick the
 * single payment option, and starts payment through PaypalHelp. onCreate calls initView before
 * addData, because addData writes into the views that initView looks up. When PaypalHelp reports
 * code 2, confirmOrder sends the confirm request. On a zero error code it then opens
 * OrderPayInfoActivity and finishes this screen. Order values are read from the same intent extras
 * at each use, so the screen keeps no order model of its own.
 */
package com.galdeza.movie.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.movie.BaseActionBarActivity;
import com.galdeza.movie.R;
import com.galdeza.movie.util.PaypalHelp;
import com.galdeza.movie.util.RequestItemListener;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.util.TicketHttpRequest;
import com.galdeza.movie.util.UserService;
import com.galdeza.movieticket.model.ConfirmOrder;
import com.galdeza.movieticket.model.request.ConfirmOrderRequest;
import com.galdeza.shockwave.alipay.BaseHelper;
import com.galdeza.shockwave.alipay.MobileSecurePayHelper;

import java.text.DecimalFormat;

public class CreatePayOrderActivity extends BaseActionBarActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private TextView pay_price, pay_total, send_phone_no, pay_valid_date, pay_zuo_dui,
			order_num, createpay_ticket_name;
	private Button commticketorder_buy_button;
	/**
	 * Empty until addData copies the "orderNo" extra; confirmOrder forwards this value to the
	 * result screen.
	 */
	private String order_no = "";
	private CheckBox pay_choice_checkbox;

	private RelativeLayout layout_zhifubao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setCustomTitle("订单支付");
		addChildView(getLayoutInflater().inflate(R.layout.activity_createpayorder, null));
		empty_button_refresh.setOnClickListener(this);
		hideCity(true);
		initView();
		addData();
	}

	private void addData() {
		order_no = getIntent().getStringExtra("orderNo");
		pay_zuo_dui.setText(getIntent().getStringExtra("zuoOrDui"));
		createpay_ticket_name.setText(getIntent().getStringExtra("ticketName"));
		order_num.setText(order_no);
		// Overwrites the underlined text set in initView, so the user's mobile is what the screen
		// finally shows.
		send_phone_no.setText(UserService.appUser.getMobile());
		pay_price.setText(getIntent().getStringExtra("price") + "元/张     ("
				+ getIntent().getIntExtra("count", 0) + "张)");
		// "#.00" prints exactly two decimals and drops a zero integer part, e.g. 70.5 becomes
		// "70.50" and 0.5 becomes ".50"; a missing extra gives ".00".
		pay_total.setText(new DecimalFormat("#.00")
				.format(getIntent().getDoubleExtra("orderPrice", 0.0))
				+ "元");
		pay_zuo_dui.setBackgroundResource(R.drawable.user_btn_denglu);
		pay_valid_date.setText(getIntent().getStringExtra("validDate"));
		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(this);
		mspHelper.detectMobile_sp();
	}

	private void initView() {
		pay_zuo_dui = (TextView) findViewById(R.id.pay_zuo_dui);
		createpay_ticket_name = (TextView) findViewById(R.id.createpay_film_name);
		order_num = (TextView) findViewById(R.id.order_num);
		pay_valid_date = (TextView) findViewById(R.id.pay_valid_date);
		pay_price = (TextView) findViewById(R.id.pay_price);
		pay_total = (TextView) findViewById(R.id.pay_total);
		send_phone_no = (TextView) findViewById(R.id.send_phone_no);
		send_phone_no.setText(Html.fromHtml("<em><u>1520000000</u></em>"));
		commticketorder_buy_button = (Button) findViewById(R.id.commticketorder_buy_button);
		commticketorder_buy_button.setOnClickListener(this);
		pay_choice_checkbox = (CheckBox) findViewById(R.id.pay_choice_checkbox);
		// The option starts ticked, so payment can start without touching it; onCheckedChanged
		// keeps the background in step with the state.
		pay_choice_checkbox.setChecked(true);
		pay_choice_checkbox.setOnCheckedChangeListener(this);
		layout_zhifubao = (RelativeLayout) findViewById(R.id.layout_zhifubao);
		layout_zhifubao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commticketorder_buy_button:
			// Payment only starts while the checkbox is ticked; otherwise a prompt asks the user
			// to choose a payment method.
			if (pay_choice_checkbox.isChecked()) {
				PaypalHelp paypal_help = new PaypalHelp(this);
				paypal_help.setListener(paypal_listener);
				paypal_help.startPay(getIntent()
						.getStringExtra("ticketName"),
						getIntent().getStringExtra("zuoOrDui"),
						getIntent().getStringExtra("orderNo"),
						getIntent().getDoubleExtra("orderPrice", 0.00));
			} else {
				SystemUtil.show_msg(this, "请选择支付方式！");
			}
			break;
		// Tapping the row toggles the checkbox; setChecked also fires onCheckedChanged, which sets
		// the same background a second time.
		case R.id.layout_zhifubao:
			if (pay_choice_checkbox.isChecked()) {
				pay_choice_checkbox.setBackgroundResource(R.drawable.btn_pay_nor);
				pay_choice_checkbox.setChecked(false);
			} else {
				pay_choice_checkbox.setBackgroundResource(R.drawable.btn_pay_sel);
				pay_choice_checkbox.setChecked(true);
			}
			break;
		case R.id.empty_button_refresh:
			// Rebinds and refills the screen only when isConnect reports a connection; otherwise
			// the tap does nothing.
			if (isConnect()) {
				initView();
				addData();
			}
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.pay_choice_checkbox:
			if (isChecked) {
				pay_choice_checkbox.setBackgroundResource(R.drawable.btn_pay_sel);
			} else {
				pay_choice_checkbox.setBackgroundResource(R.drawable.btn_pay_nor);
			}
			break;
		}
	}

	private PaypalHelp.PaypalListener paypal_listener = new PaypalHelp.PaypalListener() {
		@Override
		public void onInfo(int code) {
			// Only codes 1 and 2 act; any other code from PaypalHelp is ignored and the user stays
			// on this screen.
			switch (code) {
			case 1:// 验签失败
				BaseHelper
						.showDialog(
								CreatePayOrderActivity.this,
								"提示",
								getResources().getString(
										R.string.check_sign_failed),
								android.R.drawable.ic_dialog_alert);
				break;
			case 2:// 验签成功
				confirmOrder();
				break;
			default:
				break;
			}
		}
	};

	private void confirmOrder() {
		// The request passes the user's mobile in both user fields and the order price in both
		// amount fields, with count 1 and the "WEBTHIRDPAY" channel.
		TicketHttpRequest.getConfirmOrder(
				this,
				new ConfirmOrderRequest(UserService.appUser.getMobile(),
						UserService.appUser.getMobile(), getIntent()
								.getStringExtra("orderNo"), getIntent()
								.getDoubleExtra("orderPrice", 0.00), getIntent()
								.getDoubleExtra("orderPrice", 0.00), 1,
						"WEBTHIRDPAY", "").getRequest(),
				new RequestItemListener<ConfirmOrder>() {
					@Override
					public void deliverResponse(ConfirmOrder obj) {
						if (obj != null) {
							// Any non-zero error code shows the generic error string and leaves
							// the user here, so the buy button can be pressed again.
							if (obj.getHead().getErrCode() != 0) {
								SystemUtil
										.show_msg(
												CreatePayOrderActivity.this,
												CreatePayOrderActivity.this
														.getResources()
														.getString(
																R.string.errorMsg));
							} else {
								Intent intent = new Intent(
										CreatePayOrderActivity.this,
										OrderPayInfoActivity.class);
								intent.putExtra("order_no", order_no);
								// Passes the order number and a true state flag, then finishes so
								// Back does not return to this payment screen.
								intent.putExtra("order_state", true);
								startActivity(intent);
								finish();
							}
						} else {
							// A null response shows a fixed third-party payment error instead of
							// the generic one.
							SystemUtil.show_msg(CreatePayOrderActivity.this,
									"通兑票第三方支付错误！");
						}
					}
				});
	}
}
