/*
 * Builds the checkOrderStatus request. The constructor stores the user id and order number, and
 * getBody sends them with no sign beyond the validCode in the shared head.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckOrderStatusRequest extends BaseRequest {

	private String userId;
	private String orderNo;
	
	public CheckOrderStatusRequest(String userId, String orderNo) {
		super();
		this.tradeId = "checkOrderStatus";
		this.userId = userId;
		this.orderNo = orderNo;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject()
			.put("userId", userId)
			.put("orderNo", orderNo);
	}
}
