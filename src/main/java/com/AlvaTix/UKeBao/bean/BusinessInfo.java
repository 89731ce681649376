/*
 * Serializable, so the whole application form can travel between screens as a single Intent extra.
 * serialVersionUID is fixed at 1, and the nested BankMessage is Serializable too. Public fields
 * carry the store's identity, industry, discount and points rate, location, image lists and
 * balances. Only cash and integral have getters.
 */
package com.AlvaTix.UKeBao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商家店铺信息：businessStore!getById.do 的 rows（fastjson 按字段名解析），
 * 也是入驻申请表单在各页面之间传递的对象。
 * 未设置的坐标为 -1，未选择的行业类型 category 为 -1，图片列表未设置时为 null。
 */
public class BusinessInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String businessName;// 店铺名称
	public String name;// 联系人
	public String tel;// 联系电话
	public String businessRegistrationNo;// 工商注册号（15位）

	public int category = -1;// 行业类型id
	public String ptype;// 父行业名称
	public String stype;// 子行业名称
	public double businessDiscount;// 会员折扣，如 9.0
	public int integralScale;// 消费100送多少积分

	public String province;
	public String city;
	public String area;
	public String address;// 详细地址
	/**
	 * Code that checks for a set coordinate must test against -1, not 0.
	 */
	public double longitude = -1;
	public double latitude = -1;

	public List<String> businessStoreImages;// 店铺招牌，第一张为当前招牌
	public List<String> identityPicture;// 营业执照、身份证正面、身份证反面
	public List<String> pictures;// 店铺相册

	public double integral;// 积分余额
	public double cash;// 可用现金
	public double freezeCash;// 冻结现金（提现中）

	public BankMessage bankMessage;// 提现账户，未设置时为 null

	public double getCash() {
		return cash;
	}

	public double getIntegral() {
		return integral;
	}

	/**
	 * 提现银行账户
	 */
	public static class BankMessage implements Serializable {

		private static final long serialVersionUID = 1L;

		public String fBankName;// 开户银行
		public String fBankNo;// 卡号
		public String fName;// 持卡人
	}
}
