/*
 * Writes a Bitmap as a JPEG into a photo folder under the app's files directory and returns the
 * file's Uri.
 */
package com.AlvaTix.UKeBao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片保存为 JPEG，放在应用目录下的 youkebao/photo/ 中（CommitApplyActivity 按此路径认出待上传的本地图片）
 */
public class SaveBitMapToSD {

	private static final String TAG = "SaveBitMapToSD";
	private static final String PHOTO_DIR = "youkebao/photo/";
	/**
	 * The counter is appended after the millisecond time, so two saves in the same millisecond get
	 * different names.
	 */
	private static int count = 0;// 同一毫秒内保存多张时区分文件名

	/**
	 * 保存图片，返回文件的 Uri（getPath() 即本地路径）；bitmap 为空时返回 null
	 */
	public static Uri saveBitmap(Bitmap bitmap, Context context) {
		if (bitmap == null) {
			Log.e(TAG, "bitmap为空");
			return null;
		}
		// External files are preferred; internal files are used when external storage is
		// unavailable and null comes back.
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		File dir = new File(base, PHOTO_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, System.currentTimeMillis() + "_" + (count++) + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 90 of 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return Uri.fromFile(file);
	}
}
