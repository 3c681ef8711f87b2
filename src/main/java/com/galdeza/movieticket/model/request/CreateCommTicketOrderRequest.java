/*
 * Builds the createCommTicketOrder request. getBody sends all ten constructor fields, with the
 * price as a two-decimal string, and appends a sign from getSign, which hashes nine of them in a
 * fixed order with the signing key through MD5Tool.MD5.
 */
package com.galdeza.movieticket.model.request;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateCommTicketOrderRequest extends BaseRequest {

	private String userId;
	private String mobile;
	private int sendType;
	private int orderType;
	private String actNo;
	private String cinemaNo;
	private String ticketNo;
	private int ticketType;
	private double price;
	private int count;

	public CreateCommTicketOrderRequest(String userId, String mobile,
			int sendType, int orderType, String actNo, String cinemaNo,
			String ticketNo, int ticketType, double price, int count) {
		super();
		this.tradeId = "createCommTicketOrder";
		this.userId = userId;
		this.mobile = mobile;
		this.sendType = sendType;
		this.orderType = orderType;
		this.actNo = actNo;
		this.cinemaNo = cinemaNo;
		this.ticketNo = ticketNo;
		this.ticketType = ticketType;
		this.price = price;
		this.count = count;
	}

	public String getSign() {
		// A new US-locale formatter is made per call. With pattern "#.00", a price of 40 gives
		// "40.00" and 0.5 gives ".50".
		DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		
		// actNo goes into the body but not into this string, while count is appended as plain
		// digits just before the key.
		String pre = userId + mobile + sendType + orderType + cinemaNo
				+ ticketNo + ticketType + df.format(price) + count + "YOUR_SIGN_KEY";
		String md5Pre = MD5Tool.MD5(pre);
		return md5Pre;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		// This must format price the same way as getSign, or the sent price and the signed price
		// could differ.
		DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		
		return new JSONObject().put("userId", userId)
				.put("mobile", mobile)
				.put("sendType", sendType)
				.put("orderType", orderType)
				.put("actNo", actNo)
				.put("cinemaNo", cinemaNo)
				.put("ticketNo", ticketNo)
				.put("ticketType", ticketType)
				.put("price", df.format(price))
				.put("count", count)
				.put("sign", getSign());
	}
}
