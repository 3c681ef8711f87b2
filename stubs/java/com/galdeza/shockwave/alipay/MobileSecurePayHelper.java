/*
 * Plain stand-in for the Alipay secure-payment check (a payment service, not rebuilt): the payment
 * service here is the PayTask stand-in, which is always there, so nothing needs installing.
 */
package com.galdeza.shockwave.alipay;

import android.content.Context;

public class MobileSecurePayHelper {

	public MobileSecurePayHelper(Context context) {
	}

	public boolean detectMobile_sp() {
		return true;
	}
}
