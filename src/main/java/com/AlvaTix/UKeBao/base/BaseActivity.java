/*
 * Subclasses must call setContentView in dealLogicBeforeFindView, because findViews runs right
 * after it and finds nothing without a layout. initData and setListeners can then rely on the
 * views being found. Besides this fixed order, the class offers a toast helper and a full-screen
 * toggle.
 */
package com.AlvaTix.UKeBao.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * 所有界面的基类：onCreate 中依次调用 dealLogicBeforeFindView、findViews、initData、setListeners
 */
public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dealLogicBeforeFindView();
		findViews();
		initData();
		setListeners();
	}

	/**
	 * 查找控件之前的逻辑（设置布局等）
	 */
	public abstract void dealLogicBeforeFindView();

	/**
	 * 查找控件
	 */
	public abstract void findViews();

	/**
	 * 初始化数据
	 */
	public abstract void initData();

	/**
	 * 设置监听
	 */
	public abstract void setListeners();

	public void showToast(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}

	/**
	 * 是否全屏显示
	 */
	public void setFullScreen(boolean fullScreen) {
		if (fullScreen) {
			// Adding or clearing FLAG_FULLSCREEN hides or shows the status bar for this window.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
