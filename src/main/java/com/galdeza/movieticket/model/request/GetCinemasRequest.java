/*
 * Builds the getCinemas request from an area number and a film number. Both go into the body as
 * given, and a null one is left out.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCinemasRequest extends BaseRequest {

	private String areaNo;
	private String filmNo;
	
	public GetCinemasRequest(String areaNo, String filmNo) {
		super();
		this.tradeId = "getCinemas";
		this.areaNo = areaNo;
		this.filmNo = filmNo;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject()
			.put("areaNo", areaNo)
			.put("filmNo", filmNo);
	}
}
