// A stand-in of the Alipay SDK's result (com.alipay.sdk.pay.PayResult), which is not served: PayTask.pay
// answers the bare status, so the status and the result are that answer.
package com.alipay.sdk.pay;

public class PayResult {

	private String result;

	public PayResult(String rawResult) {
		result = rawResult;
	}

	public String getResultStatus() {
		return result;
	}

	public String getResult() {
		return result;
	}
}
