/*
 * Plain stand-in for the Alipay SDK's PayTask (a payment service, not rebuilt). Nothing is paid:
 * pay answers an unpaid result, "resultStatus={4000};memo={not available};result={}". Only a
 * test's own call to setResult may set another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String UNPAID = "resultStatus={4000};memo={not available};result={}";
    private static volatile String result = UNPAID;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return result;
    }

    /** For tests only: the answer of the following pay calls; null restores "unpaid". */
    public static void setResult(String answer) {
        result = answer == null ? UNPAID : answer;
    }
}
