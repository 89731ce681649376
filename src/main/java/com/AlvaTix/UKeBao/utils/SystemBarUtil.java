/*
 * Colours the status bar of an Activity, remembering the last one passed to initSystemBar for
 * later changeColor calls.
 */
package com.AlvaTix.UKeBao.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * 状态栏着色：initSystemBar 记下界面并着默认色，changeColor 改最近一次 initSystemBar 的界面的
 * 状态栏颜色；还没有 initSystemBar 过（或那个界面已关闭）时 changeColor 什么也不做。
 */
public class SystemBarUtil {

	/**
	 * An ARGB value used as is, while changeColor takes a resource id and resolves it.
	 */
	private static final int DEFAULT_COLOR = 0xFF3A8EE6;// 默认蓝色
	/**
	 * Weak, so the static field does not keep a closed Activity in memory.
	 */
	private static WeakReference<Activity> activityRef;

	public static void initSystemBar(Activity activity) {
		activityRef = new WeakReference<Activity>(activity);
		setStatusBarColor(activity, DEFAULT_COLOR);
	}

	/**
	 * @param color 颜色资源 id（如 R.color.blue）
	 */
	public static void changeColor(int color) {
		Activity activity = activityRef == null ? null : activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		setStatusBarColor(activity, activity.getResources().getColor(color));
	}

	private static void setStatusBarColor(Activity activity, int color) {
		Window window = activity.getWindow();
		if (window == null) {
			return;
		}
		// Translucent status must be cleared, and the bar-background flag set, for
		// setStatusBarColor to take effect.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(color);
	}
}
