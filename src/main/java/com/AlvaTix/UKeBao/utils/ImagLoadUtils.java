/*
 * Displays an image with Universal Image Loader from either a web address or a local path.
 */
package com.AlvaTix.UKeBao.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 用图片加载框架显示网络或本地图片
 */
public class ImagLoadUtils {

	public static void setImage(String url, ImageView imageView) {
		if (url != null && url.startsWith("/")) {
			url = "file://" + url;
		}
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
