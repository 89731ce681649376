/*
 * Countdown used as a timeout for the shared wait dialog.
 */
package com.AlvaTix.UKeBao.utils;

import android.os.CountDownTimer;

import com.AlvaTix.UKeBao.view.BufferCircleDialog;

/**
 * 与等待对话框一同启动的倒计时：时间到了对话框还在显示就关掉它
 */
public class TimeCount extends CountDownTimer {

	public TimeCount(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	/**
	 * Closes whichever dialog BufferCircleDialog holds at that moment, if it is still showing.
	 */
	@Override
	public void onFinish() {
		if (BufferCircleDialog.isShowDialog()) {
			BufferCircleDialog.dialogcancel();
		}
	}
}
