// A stand-in of the Alipay SDK's PayTask (com.alipay.sdk), which is not served: pay() answers a failed payment
// (resultStatus 4000); only a test's own setPaid(true) makes it answer a paid one (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static boolean paid;

	public PayTask(Activity activity) {
	}

	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		if (paid) {
			return "resultStatus={9000};memo={};result={}";
		}
		return "resultStatus={4000};memo={订单支付失败};result={}";
	}
}
