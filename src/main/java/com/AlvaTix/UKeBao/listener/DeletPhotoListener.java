package com.AlvaTix.UKeBao.listener;

/**
 * 图片网格的回调：删除某张图片，或弹出选择图片的窗口
 */
public interface DeletPhotoListener {

	/** 删除路径（本地路径或网址）为 path 的图片 */
	void deletPhoto(String path);

	/** 显示拍照/相册选择窗口 */
	void showPopUpwind();
}
