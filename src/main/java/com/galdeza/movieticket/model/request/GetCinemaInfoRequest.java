/*
 * Builds the getCinemaInfo request, whose body holds just the cinema number. getRequest adds the
 * shared head with tradeId, timestamp, validCode and appKey.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCinemaInfoRequest extends BaseRequest {
	private String cinemaNo;

	public GetCinemaInfoRequest(String cinemaNo) {
		super();
		this.tradeId = "getCinemaInfo";
		this.cinemaNo = cinemaNo;
	}

	@Override
	protected JSONObject getBody() throws JSONException {

		return new JSONObject().put("cinemaNo", cinemaNo);
	}
}
