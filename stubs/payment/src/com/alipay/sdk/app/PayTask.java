// A stand-in of the Alipay SDK's PayTask (com.alipay.sdk), which is not served: pay() reaches no payment
// service and answers "unpaid"; only a test's own setPaid(true) makes it answer "9000", the status
// PayTypeFromRedPacket takes for paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static boolean paid;

	/**
	 * The activity is ignored; the SDK's PayTask uses it.
	 */
	public PayTask(Activity activity) {
	}

	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		return paid ? "9000" : "unpaid";
	}
}
