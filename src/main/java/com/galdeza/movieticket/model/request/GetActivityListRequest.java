/*
 * Builds the paged getActivityList request. numPerPage, pageIdx and areaNo are sent as JSON
 * numbers, so unlike the string area numbers in other requests, this areaNo cannot carry leading
 * zeros.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class GetActivityListRequest extends BaseRequest {

	int numPerPage;
	int pageIdx;
	int areaNo;
	
	public GetActivityListRequest(int numPerPage, int pageIdx, int areaNo) {
		super();
		this.tradeId = "getActivityList";
		this.numPerPage = numPerPage;
		this.pageIdx = pageIdx;
		this.areaNo = areaNo;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject()
			.put("numPerPage",numPerPage)
			.put("pageIdx",pageIdx)
			.put("areaNo",areaNo);
	}
}
