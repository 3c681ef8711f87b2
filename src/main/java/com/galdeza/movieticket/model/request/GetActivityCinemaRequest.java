/*
 * Builds the getActivityCinema request, whose body holds the activity number and area number from
 * the constructor. A null value leaves its key out of the body.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetActivityCinemaRequest extends BaseRequest {

	String actNo;
	String areaNo;
	
	public GetActivityCinemaRequest(String actNo, String areaNo) {
		super();
		this.tradeId = "getActivityCinema";
		this.actNo = actNo;
		this.areaNo = areaNo;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject()
			.put("actNo", actNo)
			.put("areaNo", areaNo);
	}
}
