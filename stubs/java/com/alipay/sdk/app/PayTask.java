// Stand-in for the Alipay payment SDK. No payment is made here: a payment answers with a result
// that is neither paid ("9000") nor pending ("8000"), so the callers treat it as not paid. Only a
// test may set another answer, through setResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String RESULT_UNPAID = "unpaid";

    private static String result = RESULT_UNPAID;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Pays the order; returns the result status. */
    public String a(String orderInfo) {
        return result;
    }

    /** For tests only: the status the next payments answer; null restores unpaid. */
    public static void setResultForTest(String status) {
        result = status != null ? status : RESULT_UNPAID;
    }
}
