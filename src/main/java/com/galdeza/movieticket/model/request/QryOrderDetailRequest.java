/*
 * Builds the qryOrderDetail request, whose body holds the user id and order number from the
 * constructor, next to the shared signed head.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class QryOrderDetailRequest extends BaseRequest {

	String userId;
	String orderNo;
	
	public QryOrderDetailRequest(String userId, String orderNo) {
		super();
		this.tradeId = "qryOrderDetail";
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
