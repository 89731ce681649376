/*
 * Initialises the image loader once per process with the default configuration. It also holds
 * static values shared across screens, such as the token LoginActivity stores after sign-in.
 */
package com.AlvaTix.UKeBao.base;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存登录令牌等全局数据，初始化图片加载框架
 */
public class MyApplication extends Application {

	/**
	 * 登录令牌
	 */
	public static String token;

	/**
	 * 推送通道号，登录时作为 deviceNo 上传
	 */
	public static String channelId;

	/**
	 * 当前支付方式
	 */
	public static int payTpye;

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before any activity, so adapters can call ImageLoader.getInstance right away.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
