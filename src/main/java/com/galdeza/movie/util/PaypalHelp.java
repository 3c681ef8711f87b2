package com.galdeza.movie.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.galdeza.shockwave.alipay.BaseHelper;

/**
 * Pays an order through Alipay. A paid order (resultStatus 9000) reports code 2 to the listener;
 * any other answer is shown to the user with the payment's memo and reports nothing.
 */
public class PaypalHelp {

	public interface PaypalListener {
		/** 1: the payment's signature failed, 2: paid and signed. */
		void onInfo(int code);
	}

	private final Activity activity;
	private PaypalListener listener;

	public PaypalHelp(Activity activity) {
		this.activity = activity;
	}

	public void setListener(PaypalListener listener) {
		this.listener = listener;
	}

	public void startPay(String subject, String body, String orderNo, double price) {
		final String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + price + "\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = new PayTask(activity).pay(orderInfo);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if ("9000".equals(field(result, "resultStatus"))) {
							if (listener != null) {
								listener.onInfo(2);
							}
						} else if (!activity.isFinishing()) {
							BaseHelper.showDialog(activity, "提示", "支付未完成：" + field(result, "memo"),
									android.R.drawable.ic_dialog_alert);
						}
					}
				});
			}
		}).start();
	}

	/** The value of name={value} in Alipay's answer, "" when absent. */
	private static String field(String result, String name) {
		int start = result.indexOf(name + "={");
		if (start < 0) {
			return "";
		}
		start += name.length() + 2;
		return result.substring(start, result.indexOf('}', start));
	}
}
