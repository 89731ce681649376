/*
 * Builds a title-less dialog from the photo-source layout, pins it to the bottom of the screen at
 * full width, and exposes its three buttons so the caller can attach click handlers before showing
 * it.
 */
package com.AlvaTix.UKeBao.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.AlvaTix.UKeBao.R;

/**
 * 选择图片来源的对话框：拍照、从相册选择、取消。按钮的点击由调用者设置。
 */
public class SelectPhotoDialog extends Dialog {

	public Button btn_pz;// 拍照
	public Button btn_xc;// 从相册选择
	public Button btn_qx;// 取消

	public SelectPhotoDialog(Context context) {
		super(context);
		// This must come before setContentView, because Android rejects window feature requests
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_select_photo);
		btn_pz = (Button) findViewById(R.id.btn_pz);
		btn_xc = (Button) findViewById(R.id.btn_xc);
		btn_qx = (Button) findViewById(R.id.btn_qx);
		// 显示在屏幕底部，宽度占满
		Window window = getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
}
