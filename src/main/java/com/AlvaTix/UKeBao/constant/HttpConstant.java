/*
 * Server endpoint URLs, each built by appending a path of the form "name!action.do" (or a static
 * file path) to the single HTTP_HEAD prefix. Every field is a compile-time constant, so the full
 * URL is fixed when the class is compiled and is inlined into whatever code reads it. Several
 * fields resolve to the same URL under different names: the two upload fields, the two goods
 * lookups, the two red-packet send fields, the two card-detail fields, the two enabled-red-bag
 * fields, and the balance and Alipay recharge fields.
 */
package com.AlvaTix.UKeBao.constant;

/**
 * 网络访问常量类
 */
public class HttpConstant {

	public static final String HTTP_HEAD = "https://www.merchant-api.example/";

	public static final String PHONE_EXIST = HTTP_HEAD + "businessStoreAdmin!phoneIsExist.do"; // 检查手机号是否已经注册

	public static final String REGISTER_USER = HTTP_HEAD + "businessStoreAdmin!addForeign.do"; // 注册用户信息

	public static final String LOGIN = HTTP_HEAD + "login!appLogin.do"; // 用户登录接口

	public static final String LOGOUT = HTTP_HEAD + "login!appLoginOut.do"; // 注销

	public static final String GET_SECURITY = HTTP_HEAD + "businessStoreAdmin!getBackPwdSmsSecurityCode.do"; // 获取验证码

	public static final String FIND_PASSWORD = HTTP_HEAD + "businessStoreAdmin!getBackPwd.do"; // 找回密码

	/**
	 * Points at a static JSON file rather than a ".do" action; BusinessAddressActivity fetches it
	 * with a plain GET and parses the body as an array of Province objects. CHOOSE_CITY below
	 * holds the identical URL.
	 */
	public static final String CHOOSE_PROVINCE = HTTP_HEAD + "js/province_bas.json"; // 获取省、市

	public static final String CHOOSE_CITY = HTTP_HEAD + "js/province_bas.json"; // 选择城市

	public static final String INDUSTRY_TPYE = HTTP_HEAD + "productCategory!list.do"; // 经营类型

	public static final String STORE_SETTIGN = HTTP_HEAD + "businessStore!updateForeign.do"; // 店铺设置

	/**
	 * UPLOAD_PHOTO and SEND_PHOTOTO_WEB both resolve to the same image upload action.
	 */
	public static final String UPLOAD_PHOTO = HTTP_HEAD + "image!add.do"; // 图片上传

	public static final String SEND_PHOTOTO_WEB = HTTP_HEAD + "image!add.do"; // 图片上传

	public static final String GET_VENTURE_INFO = HTTP_HEAD + "businessStore!getById.do"; // 获取经营信息

	public static final String PRODUCT_ADD_GOODS = HTTP_HEAD + "product!addForeign.do"; // 添加商品

	public static final String MODIFY_GOODS_MESSAGE = HTTP_HEAD + "product!updateForeign.do"; // 修改商品信息

	public static final String BANK_MESSAGE = HTTP_HEAD + "bankMessage!addBusinessStore.do"; // 添加银行卡信息

	public static final String CHANGE_GOODS_STATUS = HTTP_HEAD + "product!changeStatus.do"; // 修改商品状态

	public static final String DELE_STATUS_GOODS = HTTP_HEAD + "product!delete.do"; // 删除商品

	public static final String GET_STATUS_GOODS = HTTP_HEAD + "product!listByBusinessStore.do"; // 查看商家商品

	public static final String GET_WAIT_GOODS = HTTP_HEAD + "product!listByBusinessStoreExamineFalse.do"; // 查看商家商品

	/**
	 * GET_GOODS_LIST and GET_GOODS_MESSAGE are the same URL, so any difference between a list and
	 * a detail lookup must come from the request parameters.
	 */
	public static final String GET_GOODS_LIST = HTTP_HEAD + "product!get.do"; // 获取商品列表

	public static final String GET_GOODS_MESSAGE = HTTP_HEAD + "product!get.do"; // 获取商品具体信息

	public static final String ADD_CZ_GOODS = HTTP_HEAD + "product!setTemporaryPrice.do"; // 添加特价商品

	public static final String DELE_CZ_GOODS = HTTP_HEAD + "product!changeProductDiscount.do"; // 删除特价商品

	public static final String GET_CHAO_GOODS_LIST = HTTP_HEAD + "product!getIdAndNameByMyBusinessStoreId.do"; // 获取该商家所有上过架的商品

	public static final String COMMIT_INFO = HTTP_HEAD + "businessStore!addForeign.do"; // 提交资料

	public static final String COSTOMER_SERVICE = HTTP_HEAD + "company!getCustomerService.do"; // 客户电话

	public static final String CENTER_TO_PAY = HTTP_HEAD + "offlineOrders!checkOrderNo.do"; // 买单

	public static final String GET_CARD_LIST = HTTP_HEAD + "coup!listByBusiness.do"; // 卡券列表

	public static final String ORDER_RECORD = HTTP_HEAD + "offlineOrders!listByBusinessStore.do"; // 订单记录

	public static final String RETURN_MONEY = HTTP_HEAD + "pay!refund.do"; // 申请退款

	public static final String APPLEY_CASH = HTTP_HEAD + "extractionCash!add.do"; // 申请提现

	public static final String INTEGRAL_RECORD = HTTP_HEAD + "businessStoreIntegralLog!listByPage.do"; // 积分记录

	public static final String APPLY_CASH_RECORD = HTTP_HEAD + "extractionCash!listByPage.do"; // 提现记录

	public static final String CASH_RECORD = HTTP_HEAD + "businessStoreCashLog!listByPage.do"; // 现金记录

	public static final String SYSTEM_NOTIFY = HTTP_HEAD + "notice!listByIdentityPage.do"; // 系统通知

	/**
	 * Same URL as SEND_LANKE_REDPACKET further down.
	 */
	public static final String STORE_REDKET = HTTP_HEAD + "shopper/showmanship!sendBusinessStoreShowmanship.do"; // 商家派红包

	public static final String SEND_INTEGRAL = HTTP_HEAD + "businessStore!sendIntegral.do"; // 发放积分

	/**
	 * BALANCE_ADD and ALIPAY_ADD share this URL, while WEIXIN_ADD and CASH_ADD each use their own
	 * action.
	 */
	public static final String BALANCE_ADD = HTTP_HEAD + "businessStore!cashAccountRechargeIntegral.do"; // 余额充值

	public static final String UP_DATA = HTTP_HEAD + "appVersionCheck!checkVersion.do"; // 更新APP

	public static final String WEIXIN_ADD = HTTP_HEAD + "businessStore!addWxRechargeIntegral.do"; // 微信充值

	public static final String ALIPAY_ADD = HTTP_HEAD + "businessStore!cashAccountRechargeIntegral.do"; // 支付宝充值

	public static final String CASH_ADD = HTTP_HEAD + "businessStore!appRechargeIntegral.do"; // 用户余额充值

	public static final String EXCHANGE_RECORD = HTTP_HEAD + "orderProducts!orderListByBusienssStoreId.do"; // 兑换记录

	public static final String GET_STORE_NITYFY_LIST = HTTP_HEAD + "storeFrontNtice!listByPage.do"; // 店铺通知

	public static final String GET_USER_NAME = HTTP_HEAD + "menber!getNameByPhone.do"; // 获取用户名

	public static final String EXCHANGE_RECORED_Search = HTTP_HEAD + "offlineOrders!checkNO.do"; // 兑换记录查询

	public static final String SEND_LANKE_REDPACKET = HTTP_HEAD + "shopper/showmanship!sendBusinessStoreShowmanship.do"; // 商家派红包

	public static final String FINANCE_MANAGER = HTTP_HEAD + "offlineOrders!paySummary.do"; // 商家财务管理

	public static final String REDPACKET_DETAIL = HTTP_HEAD + "receive!receiveList.do"; // 红包领取详情

	public static final String REDPACKET_MANAGER = HTTP_HEAD + "shopper/showmanship!storeRedbagList.do"; // 红包管理

	public static final String GET_SINGLE_REDDETAIL = HTTP_HEAD + "shopper/showmanship!getById.do"; // 红包领取详情

	public static final String SEND_CARD_DETAIL = HTTP_HEAD + "coup!addToBusinessYouYou.do"; // 发放卡券

	/**
	 * GET_SINGLE_CARDDETAIL and GET_CARD_DETAIL resolve to the same action.
	 */
	public static final String GET_SINGLE_CARDDETAIL = HTTP_HEAD + "coup!getByBusiness.do"; // 卡券领取详情

	public static final String GET_CARD_DETAIL = HTTP_HEAD + "coup!getByBusiness.do"; // 发放商品详情

	/**
	 * Same URL as GET_CARD_REDPACKET_COUNT.
	 */
	public static final String GET_CARD_PACKETINFo = HTTP_HEAD + "shopper/showmanship!enabledRedBag.do"; // 可发放红包情况

	public static final String GET_MEMBERCOUNT = HTTP_HEAD + "menber!getMenberCount.do"; // 会员数量

	public static final String GET_CARD_REDPACKET_COUNT = HTTP_HEAD + "shopper/showmanship!enabledRedBag.do"; // 可发放卡券/红包情况

	public static final String GET_PRODUTC_INFO_LIST = HTTP_HEAD + "product!listDiscountByBusinessStoreId.do"; // 特价商品列表

	public static final String GET_PRODUCT_PRICE = HTTP_HEAD + "product!sumPrice.do"; // 商品总金额

}
