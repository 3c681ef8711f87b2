/*
 * An exception for ad errors that normalizes a numeric code and looks up its description text
 * through ErrorMessages.
 */
package com.zendarel.voiceads;

import com.zendarel.voiceads.util.ErrorMessages;

public class AdError extends Exception {
	/**
	 * 错误码
	 */
	private int errorCode = 0;
	// 错误文案
	private String errorDescription = "";

	public AdError(int errorCode) {
		this.errorCode = errorCode;
		// Codes below 1000 get 70000 added, as in convertErrorCode. For example, 204 becomes 70204
		// and maps to serial 4; 1500 stays 1500 and falls to the default serial 7.
		if (this.errorCode < 1000) {
			this.errorCode += 70000;
		}
		// index of the description text for this error code
		int serial = 0;
		switch (this.errorCode) {
			case 70200:
				break;
			case 70204:
				serial = 4;
				break;
			case 70400:
			case 71007:
				serial = 5;
				break;
			case 70403:
				serial = 8;
				break;
			case 70500:
				serial = 2;
				break;
			case 71002:
				serial = 3;
				break;
			case 71003:
				serial = 1;
				break;
			case 71004:
				serial = 6;
				break;
			case 71005:
			case 71006:
				serial = 9;
				break;
			case 71008:
				serial = 10;
				break;
			case 71009:
				serial = 11;
				break;
			case 71010:
				serial = 12;
				break;
			default:
				serial = 7;
				break;
		}
		// No message is passed to Exception, so getMessage returns null, and the text is available
		// only through getErrorDescription.
		this.errorDescription = ErrorMessages.getDescription(serial);
	}

	/**
	 * @return 返回转换后的错误码
	 */
	public static int convertErrorCode(int errorCode) {
		if (errorCode < 1000) {
			errorCode += 70000;
		}
		return errorCode;
	}

	/**
	 * @return 返回错误码
	 */
	public int getErrorCode() {
		return this.errorCode;
	}

	/**
	 * @return 返回错误文案
	 */
	public String getErrorDescription() {
		return this.errorDescription;
	}
}
