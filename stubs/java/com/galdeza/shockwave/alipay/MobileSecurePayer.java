/*
 * Plain stand-in for the Alipay secure-payment plug-in's payer (a payment service, not rebuilt): it
 * hands the order to the PayTask stand-in, which answers unpaid, and posts that answer to the
 * caller's handler as the plug-in does.
 */
package com.galdeza.shockwave.alipay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;

public class MobileSecurePayer {

	public boolean pay(final String orderInfo, final Handler handler, final int what, final Activity activity) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.sendMessage(handler.obtainMessage(what, new PayTask(activity).pay(orderInfo)));
			}
		}).start();
		return true;
	}
}
