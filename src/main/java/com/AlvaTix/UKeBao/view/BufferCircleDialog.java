/*
 * Keeps at most one ProgressDialog, held in a static field shared by every caller.
 */
package com.AlvaTix.UKeBao.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;

/**
 * 网络请求时显示的圆形等待对话框，同一时间只显示一个
 */
public class BufferCircleDialog {

	public static ProgressDialog dialog;

	public static void show(Context context, String msg, boolean cancelable, OnCancelListener listener) {
		// Closes any previous dialog first, so showing a new one never leaves an old one on
		// screen.
		dialogcancel();
		dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(listener);
		dialog.show();
	}

	public static void dialogcancel() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// Clearing the field makes repeated calls harmless and lets isShowDialog return false.
			dialog = null;
		}
	}

	public static boolean isShowDialog() {
		return dialog != null && dialog.isShowing();
	}
}
