/*
 * Builds the getActivityFilm request, sending the activity, area and cinema numbers in the body in
 * the order given to the constructor. The head and its validCode come from BaseRequest.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetActivityFilmRequest extends BaseRequest {

	String actNo;
	String areaNo;
	String cinemaNo;
	
	public GetActivityFilmRequest(String actNo, String areaNo, String cinemaNo) {
		super();
		this.tradeId = "getActivityFilm";
		this.actNo = actNo;
		this.areaNo = areaNo;
		this.cinemaNo = cinemaNo;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject()
			.put("actNo", actNo)
			.put("areaNo", areaNo)
			.put("cinemaNo", cinemaNo);
	}
}
