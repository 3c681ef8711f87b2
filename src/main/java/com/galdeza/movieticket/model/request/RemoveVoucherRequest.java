/*
 * Builds the removeVoucher request, whose body holds the user id and voucher number. The timestamp
 * and validCode in the head are fixed when the object is built.
 */
package com.galdeza.movieticket.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveVoucherRequest extends BaseRequest {
	
	String userId;
	String voucherNo;
	
	public RemoveVoucherRequest(String userId, String voucherNo) {
		super();
		this.tradeId = "removeVoucher";
		this.userId = userId;
		this.voucherNo = voucherNo;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject()
			.put("userId", userId)
			.put("voucherNo", voucherNo);
	}
}
