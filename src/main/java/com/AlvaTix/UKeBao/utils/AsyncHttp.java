/*
 * Sends POST requests through one shared AsyncHttpClient. post adds the login token when one is
 * set; posts sends the parameters exactly as given.
 */
package com.AlvaTix.UKeBao.utils;

import com.AlvaTix.UKeBao.base.MyApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 网络请求工具：post 带上登录令牌，posts 用于登录前的请求（注册、验证码、找回密码）
 */
public class AsyncHttp {

	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * A null params is replaced with an empty one so that the token can still be added. When
	 * MyApplication.token is null, the request goes out without it.
	 */
	public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		if (params == null) {
			params = new RequestParams();
		}
		if (MyApplication.token != null) {
			params.put("token", MyApplication.token);
		}
		client.post(url, params, handler);
	}

	public static void post(String url, AsyncHttpResponseHandler handler) {
		post(url, null, handler);
	}

	/**
	 * Unlike post, posts adds no token and does not accept null params for that purpose.
	 */
	public static void posts(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(url, params, handler);
	}
}
