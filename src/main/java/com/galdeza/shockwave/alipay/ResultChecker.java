package com.galdeza.shockwave.alipay;

import android.util.Base64;

import com.galdeza.movie.alipay.PartnerConfig;
import com.galdeza.movie.util.Result;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks Alipay's signature on the answer of a payment with Alipay's public key: the signed part of
 * result={...} is what stands before "&sign_type=", the signature is its sign="...".
 */
public class ResultChecker {
	/** the answer carries no signature to check */
	public static final int RESULT_INVALID_PARAM = 0;
	public static final int RESULT_CHECK_SIGN_FAILED = 1;
	public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

	private final String content;

	public ResultChecker(String content) {
		this.content = content;
	}

	public int checkSign() {
		String result = new Result(content).result;
		int end = result.indexOf("&sign_type=");
		int start = result.indexOf("&sign=\"");
		if (end < 0 || start < 0) {
			return RESULT_INVALID_PARAM;
		}
		start += "&sign=\"".length();
		try {
			Signature verifier = Signature.getInstance("SHA1WithRSA");
			verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(PartnerConfig.RSA_ALIPAY_PUBLIC, Base64.DEFAULT))));
			verifier.update(result.substring(0, end).getBytes("UTF-8"));
			return verifier.verify(Base64.decode(result.substring(start, result.indexOf('"', start)), Base64.DEFAULT))
					? RESULT_CHECK_SIGN_SUCCEED : RESULT_CHECK_SIGN_FAILED;
		} catch (Exception e) {
			return RESULT_CHECK_SIGN_FAILED;
		}
	}
}
