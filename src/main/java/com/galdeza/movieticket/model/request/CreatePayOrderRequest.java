/*
 * Builds the createPayOrder request. getBody sends the user, bank, channel and order fields, both
 * amounts as two-decimal US-format strings, and a sign. getSign hashes userId, channelType,
 * orderNo and the two formatted amounts with the signing key via MD5Tool.MD5.
 */
package com.galdeza.movieticket.model.request;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatePayOrderRequest extends BaseRequest {

	/**
	 * Shared by getSign and getBody so both use the same text for an amount, e.g. 12 as "12.00".
	 */
	DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
	
	private String userId;
	private String bankNo;
	private String channelType;
	private String orderNo;
	private double orderPrice;
	private double payment;

	public CreatePayOrderRequest(String userId, String bankNo,
			String channelType, String orderNo, double orderPrice, double payment) {
		super();
		this.tradeId = "createPayOrder";
		this.userId = userId;
		this.bankNo = bankNo;
		this.channelType = channelType;
		this.orderNo = orderNo;
		this.orderPrice = orderPrice;
		this.payment = payment;
	}

	public String getSign() {
		String pre = userId + channelType + orderNo
				+ df.format(orderPrice) + df.format(payment) + "YOUR_SIGN_KEY";
		String md5Pre = MD5Tool.MD5(pre);
		return md5Pre;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject()
				.put("userId", userId)
				.put("userId", userId)
				.put("bankNo", bankNo)
				.put("channelType", channelType)
				.put("orderNo", orderNo)
				.put("orderPrice", df.format(orderPrice))
				.put("payment", df.format(payment))
				.put("sign", getSign());
	}
}
