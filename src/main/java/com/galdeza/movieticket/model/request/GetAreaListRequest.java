/*
 * Builds the getAreaList request, which takes no parameters, so its body is an empty JSON object
 * next to the signed head.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAreaListRequest extends BaseRequest {

	public GetAreaListRequest() {
		super();
		this.tradeId = "getAreaList";
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject();
	}
}
