/*
 * Builds the getSeat request for one show, identified by cinema, hall and show numbers, which
 * getBody sends as strings. The head and validCode come from BaseRequest.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSeatRequest extends BaseRequest {

	String cinemaNo;
	String hallNo;
	String showNo;
	
	public GetSeatRequest(String cinemaNo, String hallNo, String showNo) {
		super();
		this.tradeId = "getSeat";
		this.cinemaNo = cinemaNo;
		this.hallNo = hallNo;
		this.showNo = showNo;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject()
			.put("cinemaNo", cinemaNo)
			.put("hallNo",hallNo)
			.put("showNo", showNo);
	}
}
