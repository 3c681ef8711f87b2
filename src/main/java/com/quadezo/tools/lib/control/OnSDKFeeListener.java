/*
 * Callback contract for SDK results. The integer codes pair a success value with a network-error
 * value for each request kind (login, index, token query, order, download order), plus separate
 * codes for token invalidation and for play or download URLs.
 */
package com.quadezo.tools.lib.control;

public interface OnSDKFeeListener {
	public static final int RESPONSE_QUERYTOKEN_SUCCESS = 2;
	public static final int RESPONSE_ORDER_SUCCESS = 3;
	
	public static final int RESPONSE_ERROR_NETWORK_ORDER= 4;
	public static final int RESPONSE_ERROR_NETWORK_QUERYTOKEN = 5;
	
	public static final int RESPONSE_PLAY_URL_SUCCESS = 6;
	
	public static final int RESPONSE_ERROR_NETWORK_LOGIN = 7;
	public static final int RESPONSE_LOGIN_SUCCESS = 8;
	
	public static final int RESPONSE_INDEX_SUCCESS = 9;
	public static final int RESPONSE_ERROR_NETWORK_INDEX = 10;
	
	public static final int RESPONSE_ERROR_TOKEN_INVALIDATE = 11;
	public static final int RESPONSE_DOWNLOAD_URL_SUCCESS = 12;
	
	public static final int RESPONSE_ORDER_DOWNLOAD_SUCCESS = 13;
	
	public static final int RESPONSE_ERROR_NETWORK_DOWNLOAD_ORDER = 14;	
	
	/**
	 * Implementations receive one of the constants above or another error code, plus a message or
	 * a result object.
	 */
	public void onError(int errorcode,String errorMessage);
	public void onPublicExecute(int code,Object obj);
}
