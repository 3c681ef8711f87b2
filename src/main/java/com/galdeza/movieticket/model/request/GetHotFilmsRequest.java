/*
 * Builds the getHotFilms request, sending the area number, image size type and cinema number in
 * the body next to the shared signed head.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetHotFilmsRequest extends BaseRequest {
	
	private String areaNo;
	/**
	 * The initial value of 1 never survives, because the only constructor overwrites it with its
	 * argument.
	 */
	private int imageSizeType = 1;
	private String cinemaNo;

	public GetHotFilmsRequest(String areaNo, int imageSizeType, String cinemaNo) {
		super();
		this.tradeId = "getHotFilms";
		this.areaNo = areaNo;
		this.imageSizeType = imageSizeType;
		this.cinemaNo = cinemaNo;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject()
			.put("areaNo",areaNo)
			.put("imageSizeType",imageSizeType)
			.put("cinemaNo",cinemaNo);
	}
	
}
