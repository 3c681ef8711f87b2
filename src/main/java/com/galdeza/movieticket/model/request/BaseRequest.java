/*
 * Shared base for the signed JSON requests. The constructor stamps a timestamp and a validCode
 * once, each subclass sets tradeId and supplies getBody, and getRequest joins a head of the four
 * common fields with that body.
 */
package com.galdeza.movieticket.model.request;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

abstract class BaseRequest {
	protected String tradeId;
	protected String appKey = "YOUR_APP_KEY";
	protected String timestamp;
	protected String validCode;

	public BaseRequest() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss",
				Locale.ENGLISH);
		// The timestamp is fixed at construction, so an instance built now and sent later still
		// carries the older 14-digit local-time stamp.
		this.timestamp = sdf.format(System.currentTimeMillis());
		// MD5 of the timestamp followed by the shared signing key
		this.validCode = MD5Tool.MD5(this.timestamp + "YOUR_SIGN_KEY");
	}

	public String getTradeId() {
		return tradeId;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getValidCode() {
		return validCode;
	}

	public String getAppKey() {
		return appKey;
	}

	protected abstract JSONObject getBody() throws JSONException;

	private JSONObject getHead() {
		JSONObject head = new JSONObject();
		try {
			head.put("tradeId", tradeId);
			head.put("timestamp", timestamp);
			head.put("validCode", validCode);
			head.put("appKey", appKey);
		} catch (JSONException e) {
			System.out.println(e.getMessage());
		}
		return head;
	}

	/**
	 * JSON errors are printed and swallowed. If getBody fails, the result still holds the head but
	 * no body.
	 */
	public JSONObject getRequest() {
		JSONObject request = new JSONObject();
		try {
			request.put("head", getHead());
			request.put("body", getBody());
		} catch (JSONException e) {
			System.out.println(e.getMessage());
		}
		return request;
	}
}
