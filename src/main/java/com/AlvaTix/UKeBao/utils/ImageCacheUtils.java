/*
 * Decodes a local image at a reduced size.
 */
package com.AlvaTix.UKeBao.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 本地图片解码：按比例缩小后再加载，避免大图占用过多内存
 */
public class ImageCacheUtils {

	private static final int MAX_SIDE = 800;// 解码后长边不超过约 800 像素

	/**
	 * 解码 path 指向的图片文件，无法解码时返回 null
	 */
	public static Bitmap decodeBitmap(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;// 先只读宽高
		BitmapFactory.decodeFile(path, options);
		int maxSide = Math.max(options.outWidth, options.outHeight);
		int sampleSize = 1;
		// Doubles the sample size while the halved long side stays at or above 800. For 3264 px:
		// 3264/2=1632 gives 2, 3264/4=816 gives 4, 3264/8=408 stops, so the result is about 816
		// px. An unreadable file reports -1, keeps 1, and the second decode returns null.
		while (maxSide / (sampleSize * 2) >= MAX_SIDE) {
			sampleSize *= 2;
		}
		// The bounds-only flag must be cleared, or the second decode would also return no pixels.
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
