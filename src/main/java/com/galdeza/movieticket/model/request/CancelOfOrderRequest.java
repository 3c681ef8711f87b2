/*
 * Builds the cancelOfOrder request. Its body carries just the order number and user id given to
 * the constructor, and the head, timestamp and validCode come from BaseRequest.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOfOrderRequest extends BaseRequest {

	private String orderNo;
	private String userId;

	public CancelOfOrderRequest(String orderNo, String userId) {
		super();
		this.tradeId = "cancelOfOrder";
		this.orderNo = orderNo;
		this.userId = userId;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject().put("orderNo", orderNo)
				.put("userId", userId);
	}
}
