/*
 * Builds the createSeatTicketOrder request. getBody sends the show, hall and price fields, the
 * seat list turned by seatsToJson into a JSON array of strings, and a sign from getSign. The sign
 * hashes ten scalar fields in a fixed order with the signing key and leaves out actNo and the
 * seats.
 */
package com.galdeza.movieticket.model.request;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateSeatTicketOrderRequest extends BaseRequest {
	DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
	
	String userId;
	String mobile;
	int sendType;
	int orderType;
	String actNo;
	String cinemaNo;
	String filmNo;
	String showNo;
	String hallNo;
	double price;
	List<Seat> seats;
	String areaNo;

	public CreateSeatTicketOrderRequest(String userId, String mobile,
			int sendType, int orderType, String actNo, String cinemaNo,
			String filmNo, String showNo, String hallNo, double price,
			List<Seat> seats, String areaNo) {
		super();
		this.tradeId = "createSeatTicketOrder";
		this.userId = userId;
		this.mobile = mobile;
		this.sendType = sendType;
		this.orderType = orderType;
		this.actNo = actNo;
		this.cinemaNo = cinemaNo;
		this.filmNo = filmNo;
		this.showNo = showNo;
		this.hallNo = hallNo;
		this.price = price;
		this.seats = seats;
		this.areaNo = areaNo;
	}

	public String getSign() {
		String pre = userId + mobile + sendType + orderType + cinemaNo
				+ filmNo + showNo + hallNo + df.format(price) + areaNo + "YOUR_SIGN_KEY";
		String md5Pre = MD5Tool.MD5(pre);
		return md5Pre;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject().put("userId", userId)
				.put("mobile", mobile)
				.put("sendType", sendType)
				.put("orderType", orderType)
				.put("actNo", actNo)
				.put("cinemaNo", cinemaNo)
				.put("filmNo", filmNo)
				.put("showNo", showNo)
				.put("hallNo", hallNo)
				.put("price", df.format(price))
				.put("seats", seatsToJson())
				.put("areaNo", areaNo)
				.put("sign", getSign());
	}

	/**
	 * Each seat becomes one "section|row|col" string, kept in list order; e.g. section 1, row 5,
	 * column 12 gives "1|5|12". An empty list gives an empty array, and a null list throws when
	 * size is read.
	 */
	private JSONArray seatsToJson() {
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < seats.size(); i++) {
			Seat seat = seats.get(i);
			String seatInfo = String.format("%s|%s|%s", seat.getSectionNo(), seat.getRowNo(), seat.getColNo());
			jsonArray.put(seatInfo);
		}
		return jsonArray;
	}
}
