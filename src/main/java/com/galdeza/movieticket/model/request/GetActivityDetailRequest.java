/*
 * Builds the getActivityDetail request, whose body holds only the activity number passed to the
 * constructor, alongside the shared signed head.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetActivityDetailRequest extends BaseRequest {

	String actNo;
	
	public GetActivityDetailRequest(String actNo) {
		super();
		this.tradeId = "getActivityDetail";
		this.actNo = actNo;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject().put("actNo", actNo);
	}
}
