/*
 * Builds the syncVouchers request, sending the user id and syncTime string unchanged in the body.
 * syncTime is not formatted here, so callers must supply it ready to send.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncVouchersRequest extends BaseRequest {

	String userId;
	String syncTime;
	
	public SyncVouchersRequest(String userId, String syncTime) {
		super();
		this.tradeId = "syncVouchers";
		this.userId = userId;
		this.syncTime = syncTime;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject()
			.put("userId", userId)
			.put("syncTime", syncTime);
	}
}
