/*
 * Exception that carries a normalized SDK error code and a localized description. The constructor
 * moves codes below 1000 into the 70000 range, maps the code to a message index and looks the text
 * up in LocalizedMessages.
 */
package com.zendarel.voiceads;

import com.zendarel.voiceads.messages.LocalizedMessages;

public class MIGUAdError extends Exception {
	private int errorCode = 0;
	private String errorDescription = "";

	public MIGUAdError(int errorCodeIn) {
		errorCode = errorCodeIn;

		// For example, 204 becomes 70204 (ERROR_NO_FILL). Codes of 1000 or more are kept as given.
		if (errorCode < 1000) {
			errorCode = 70000 + errorCode;
		}

		int errMessageCode;
		// The two ad-unit-ID codes share one message, and so do the two appid codes. Any code
		// without a case, such as ERROR_UNKNOWN or ERROR_OTHER_PLAT, gets the generic message
		// index 7.
		switch (errorCode) {
		case MIGUErrorCode.SUCCESS:
			errMessageCode = 0;
			break;

		case MIGUErrorCode.ERROR_NO_FILL:
			errMessageCode = 4;
			break;

		case MIGUErrorCode.ERROR_SERVER:
			errMessageCode = 2;
			break;

		case MIGUErrorCode.ERROR_INVALID_REQUEST:
			errMessageCode = 3;
			break;

		case MIGUErrorCode.ERROR_NETWORK:
			errMessageCode = 1;
			break;

		case MIGUErrorCode.ERROR_INVALID_AD_UNIT_ID:
		case MIGUErrorCode.ERROR_EMPTY_AD_UNIT_ID:
			errMessageCode = 5;
			break;

		case MIGUErrorCode.ERROR_PERMISSION_NOT_SET:
			errMessageCode = 6;
			break;

		case MIGUErrorCode.ERROR_EMPTY_APPID:
		case MIGUErrorCode.ERROR_INVALID_APPID:
			errMessageCode = 9;
			break;

		case MIGUErrorCode.ERROR_OVER_REQUEST_NUM:
			errMessageCode = 8;
			break;

		case MIGUErrorCode.ERROR_PAGE_LOAD_TIMEOUT:
			errMessageCode = 10;
			break;

		case MIGUErrorCode.ERROR_PAGE_LOAD_ERROR:
			errMessageCode = 11;
			break;

		case MIGUErrorCode.ERROR_INVALID_BROWSER:
			errMessageCode = 12;
			break;

		default:
			errMessageCode = 7;
			break;
		}
		errorDescription = LocalizedMessages.getMessage(errMessageCode);
	}

	/**
	 * Applies the same below-1000 offset as the constructor, so a raw code can be compared with
	 * MIGUErrorCode constants without building an exception.
	 */
	public static int convertErrorCode(int errCodeIn) {
		if (errCodeIn < 1000) {
			errCodeIn = 70000 + errCodeIn;
		}
		return errCodeIn;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}
}
