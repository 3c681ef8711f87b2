/*
 * Builds the getVoucherDetails request. The constructor stores the user id, voucher number and
 * order number, and getBody sends all three. Unlike the order-creating requests, the body has no
 * sign of its own, only the head's validCode.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVoucherDetailsRequest extends BaseRequest {

	private String userId;
	private String voucherNo;
	private String orderNo;

	public GetVoucherDetailsRequest(String userId, String voucherNo,
			String orderNo) {
		super();
		this.tradeId = "getVoucherDetails";
		this.userId = userId;
		this.voucherNo = voucherNo;
		this.orderNo = orderNo;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject().put("userId", userId)
				.put("voucherNo", voucherNo)
				.put("orderNo", orderNo);
	}
}
