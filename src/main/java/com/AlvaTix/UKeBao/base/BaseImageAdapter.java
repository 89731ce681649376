/*
 * Base for list adapters whose rows show network images. It keeps the caller's list, a
 * LayoutInflater, the shared ImageLoader and one DisplayImageOptions set, and answers count, item
 * and id from the list.
 */
package com.AlvaTix.UKeBao.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 带网络图片的列表适配器基类：数据为传入的列表本身（不复制），子类实现 getView，
 * 用 imageLoader 和 options 显示图片。
 */
public abstract class BaseImageAdapter<T> extends BaseAdapter {

	private List<T> list;
	protected LayoutInflater inflater;
	protected ImageLoader imageLoader;
	protected DisplayImageOptions options;

	public BaseImageAdapter(Context context, List<T> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
		// ImageLoader must already be initialised, which MyApplication.onCreate does before any
		// activity exists.
		imageLoader = ImageLoader.getInstance();
		// Images are cached in memory and on disk and follow EXIF rotation. They are decoded as
		// RGB_565, which uses half the bytes of ARGB_8888 and has no alpha.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so no row is ever requested from it.
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
