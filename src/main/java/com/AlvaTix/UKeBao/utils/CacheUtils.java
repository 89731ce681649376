/*
 * Finds or creates a named folder under the app's cache directory.
 */
package com.AlvaTix.UKeBao.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存目录
 */
public class CacheUtils {

	/**
	 * 返回缓存目录下名为 dirName 的文件夹路径（以 / 结尾，不存在则创建）；
	 * preferExternal 为 true 时优先使用外部存储的缓存目录
	 */
	public static String getCacheDirectory(Context context, boolean preferExternal, String dirName) {
		File base = null;
		if (preferExternal) {
			base = context.getExternalCacheDir();
		}
		// Falls back to internal cache when external storage was not requested or
		// getExternalCacheDir returned null.
		if (base == null) {
			base = context.getCacheDir();
		}
		File dir = new File(base, dirName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The trailing separator lets callers append a file name directly.
		return dir.getAbsolutePath() + File.separator;
	}
}
