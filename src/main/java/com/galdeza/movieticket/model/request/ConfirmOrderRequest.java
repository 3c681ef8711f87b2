/*
 * Builds the confirmOrder request. Its body repeats every constructor field plus a sign, which is
 * an MD5Tool.MD5 hash over those fields joined in a fixed order and followed by the signing key.
 */
package com.galdeza.movieticket.model.request;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderRequest extends BaseRequest {
	/**
	 * Locale.US keeps a period as the decimal separator whatever the device locale, so 35.5 always
	 * becomes "35.50" in both the body and the sign.
	 */
	DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
	
	String userId;
	String mobile;
	String orderNo;
	double orderPrice;
	double payment;
	int sendType;
	String payChannelNo;
	String bankSerialNum;

	public ConfirmOrderRequest(String userId, String mobile, String orderNo,
			double orderPrice, double payment, int sendType,
			String payChannelNo, String bankSerialNum) {
		super();
		this.tradeId = "confirmOrder";
		this.userId = userId;
		this.mobile = mobile;
		this.orderNo = orderNo;
		this.orderPrice = orderPrice;
		this.payment = payment;
		this.sendType = sendType;
		this.payChannelNo = payChannelNo;
		this.bankSerialNum = bankSerialNum;
	}

	public String getSign() {
		// Plain concatenation with no separator: a null string joins as "null" and sendType as its
		// decimal digits, so any change in order or formatting changes the hash.
		String pre = userId + mobile + orderNo + df.format(orderPrice) + df.format(payment) + sendType
				+ payChannelNo + bankSerialNum + "YOUR_SIGN_KEY";
		String md5Pre = MD5Tool.MD5(pre);
		return md5Pre;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return 
				new JSONObject()
					.put("userId", userId)
					.put("mobile", mobile)
					.put("orderNo", orderNo)
					.put("orderPrice", df.format(orderPrice))
					.put("payment", df.format(payment))
					.put("sendType", sendType)
					.put("payChannelNo", payChannelNo)
					.put("bankSerialNum", bankSerialNum)
					.put("sign", getSign());
	}
}
