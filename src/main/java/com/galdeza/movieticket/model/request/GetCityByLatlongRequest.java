/*
 * Builds the getCityByLatlong request, sending the longitude and latitude as JSON numbers. tradeId
 * is set after them, which works because it is only read in getRequest.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCityByLatlongRequest extends BaseRequest {

	float lon;
	float lat;
	
	public GetCityByLatlongRequest(float lon, float lat) {
		super();
		this.lon = lon;
		this.lat = lat;
		this.tradeId = "getCityByLatlong";
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject()
			.put("lon", lon)
			.put("lat", lat);
	}
}
