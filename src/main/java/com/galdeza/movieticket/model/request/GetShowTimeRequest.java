/*
 * Builds the getShowTime request, whose body pairs a cinema number with a film number, both taken
 * unchanged from the constructor.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShowTimeRequest extends BaseRequest {
	private String cinemaNo;
	private String filmNo;

	public GetShowTimeRequest(String cinemaNo, String filmNo) {
		super();
		this.tradeId = "getShowTime";
		this.cinemaNo = cinemaNo;
		this.filmNo = filmNo;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject().put("cinemaNo", cinemaNo).put("filmNo", filmNo);
	}
}
