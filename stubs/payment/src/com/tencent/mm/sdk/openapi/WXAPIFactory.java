// A stand-in of the WeChat SDK's factory (com.tencent.mm.sdk), which is not served: the API it makes
// reaches no WeChat, so registering and sending answer false and nothing is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

	/**
	 * The context and appId are ignored; the SDK's factory keeps both.
	 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public boolean sendReq(PayReq req) {
				return false;
			}
		};
	}
}
