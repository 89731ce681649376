/*
 * Integer codes for the store-information filling steps; the address screen uses CHOOSE_CITY as
 * the request code when it launches the province chooser.
 */
package com.AlvaTix.UKeBao.constant;

/**
 * 状态常量类
 */
public class FillStoreInfoConstant {

	public static final int INDUSTRY_TPYE = 0; // 经营类型
	public static final int CHOOSE_CITY = 1; // 选择省市
	public static final int SET_COORDINATE = 2; // 设置坐标
	public static final int SET_SIGNAGE = 3; // 设置招牌
	public static final int COMMIT_APPLY = 4; // 提交申请
	public static final int UPLOAD_PICTURE = 5; // 图片上传
}
