/*
 * Builds the getCommTickets request, whose body carries only the cinema number given to the
 * constructor, with the shared signed head from BaseRequest.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCommTicketsRequest extends BaseRequest {
	String cinemaNo;
	
	public GetCommTicketsRequest(String cinemaNo) {
		super();
		this.tradeId = "getCommTickets";
		this.cinemaNo = cinemaNo;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject()
			.put("cinemaNo", cinemaNo);
	}
}
