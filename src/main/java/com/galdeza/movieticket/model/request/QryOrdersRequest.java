/*
 * Builds the paged qryOrders request. The constructor's numPerpage argument is stored as
 * numPerPage, and the body sends the user id plus page size and page index as JSON numbers.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class QryOrdersRequest extends BaseRequest {

	String userId;
	int numPerPage;
	int pageIdx;
	
	public QryOrdersRequest(String userId, int numPerpage, int pageIdx) {
		super();
		this.tradeId = "qryOrders";
		this.userId = userId;
		this.numPerPage = numPerpage;
		this.pageIdx = pageIdx;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject()
			.put("userId", userId)
			.put("numPerPage", numPerPage)
			.put("pageIdx", pageIdx);
	}
}
