/*
 * Collects the web service base addresses, request parameter names and endpoint paths used when
 * talking to the server. Both base addresses are read from JVM system properties when the class is
 * initialised, and a built-in default is used when a property is absent. Endpoint paths are
 * relative, naming either CTWebService.asmx or CTBusinessWebService.asmx plus an operation, so a
 * full request address is a base joined with a path. PARMS_* values are the parameter names sent
 * with those requests and must match the names the server expects.
 */
package com.cyrirex.ctongapp.utils;

/**连接网络的链接和借助的参数*/
public class ConstantUrls {
	
	/**
	 * The default base ends with a slash and the paths have no leading slash, so plain
	 * concatenation such as URLS + URLS_LOGIN gives a complete address. A property set after this
	 * class is first used has no effect, because the value is fixed at class initialisation.
	 */
	public static final String URLS = System.getProperty("ctong.server", "http://203.0.113.10:8974/CTPhoneWebSite/");
	/**
	 * Second base address, overridable through its own property; it is read the same way and is
	 * likewise fixed once the class is initialised.
	 */
	public static final String EDI = System.getProperty("ctong.edi", "http://edi.example/CTAPP/webservice/public/ediwebservice.asmx/");
 
	public static final String PARMS_USER = "username";
	public static final String PARMS_PASSD = "password";
	/**
	 * "phone" here and PARMS_USER_PHONE's "userphone" are different keys and cannot be swapped for
	 * each other.
	 */
	public static final String PARMS_PHONE = "phone";
	/**
	 * PARMS_SEARCH_TXT ("searchtxt") and PARMS_SEARTXT ("seartxt") are two separate parameter
	 * names.
	 */
	public static final String PARMS_SEARCH_TXT = "searchtxt";
	public static final String PARMS_PAGE_INDEX = "pageindex";
	public static final String PARMS_SEARTXT = "seartxt";
	/**
	 * The send* names describe the current (origin) province, city and area; the to* names further
	 * down describe the destination with the same three levels.
	 */
	public static final String PARMS_SEND_PROVINCE = "sendprovince";//当前省
	public static final String PARMS_SEND_CITY = "sendcity";//当前市
	public static final String PARMS_SEND_AREANAME = "sendareaname";//当前区
	
	public static final String PARMS_STATE_INDEX = "stateIndex";
	/** 寄件人、收件人**/
	public static final String PARMS_SIG_NAME = "signame";//姓名
	public static final String PARMS_ADDRESS = "address";
	/**
	 * The plain province, city and area names are different keys from the *_NAME variants further
	 * down, e.g. "province" versus "provicename".
	 */
	public static final String PARMS_PROVICE = "province";
	public static final String PARMS_CITY = "city";
	public static final String PARMS_AREA = "area";
	public static final String PARMS_TO_PROVINCE = "toprovince";//目的省
	public static final String PARMS_TO_CITY = "tocity";//目的市
	public static final String PARMS_TO_AREANAME = "toareaname";//目的区
	
	public static final String PARMS_DEVIER_USERID = "devileruserid";
	public static final String PARMS_REMARK = "remark";

	/**
	 * 纬度
	 * 经度
	 */
	public static final String PARMS_LAT = "lat";
	/**
	 * Latitude and longitude travel as two separate parameters, "lat" and "lgt".
	 */
	public static final String PARMS_LGT = "lgt";
	

	
	/**
	 * 地区相关的
	 */
	public static final String PARMS_PROVICE_NAME="provicename";
	public static final String PARMS_CITY_NAME="cityname";
	public static final String PARMS_AREANAME = "areaname"; 
	
	
	
	/**
	 * Same text as ConstantPool.ORDER_ID and ORDER_CODE but declared separately, so changing one
	 * does not change the other.
	 */
	public static final String PARMS_ORDER_ID = "orderid";
	public static final String PARMS_ORDER_CODE = "ordercode";

	public static final String PARMS_USERID = "userid";

	public static final String PARMS_USER_PHONE = "userphone"; //用户的手机号
	public static final String PARMS_DEVI_type = "divitype";//运送方式
	
	
	public static final String PARMS_REFERPHONE = "referphone";
	/**
	 * 新获取的标准单位订单的状态数据部分
	 */
	public static final String PARMS_MSSTATIC = "msstatic";//标准库的状态
	/**
	 * PARMS_MSSTATIC and PARMS_ORDER_STATIC both carry status values, but under different
	 * parameter names.
	 */
	public static final String PARMS_ORDER_STATIC = "orderstatic";//对接的订单状态码
	/**
	 * Start and end bounds of a time range, sent as two parameters.
	 */
	public static final String PARMS_START_TIME = "starttime";
	public static final String PARMS_END_TIME = "endtime";
	public static final String PARMS_MSTYPE = "mstype";//要查询的订单类型
	/**
	 * "orderno" is a different key from PARMS_ORDER_ID's "orderid".
	 */
	public static final String PARMS_ORDER_NO = "orderno";
	/**
	 * 回执的订单信息
	 */
	public static final String PARMS_BACK_REMARK = "backremark";
	/**
	 * File name and file content are sent as two separate parameters.
	 */
	public static final String PARMS_FILE_NAME = "filename";//文件名
	public static final String PARMS_FILE_CONTENT = "filecontent";
	
		
	
	/**
	 * Account operations such as login and registration use CTWebService.asmx, while most order
	 * and delivery operations use CTBusinessWebService.asmx; the service prefix decides which
	 * service is reached.
	 */
	public static final String URLS_LOGIN = "CTWebService.asmx/UserLogin";
	public static final String URLS_REGISTER = "CTWebService.asmx/RegisterUser";
	//个人用户信息修改接口
	public static final String URLS_UPDATA_MEMBER_INFO = "CTWebService.asmx/UpdateMemberInfo";
	//公司
	public static final String URLS_GET_COMPANY_INFO = "CTWebService.asmx/GetCompanyInfo";

	public static final String URLS_GET_USER_INFO = "CTWebService.asmx/GetUserInfo";
	public static final String URLS_GET_RED_CROSS_INFO = "CTWebService.asmx/GetMyRedcrossInfo";
	
	
	/**
	 *  --------------------快递员 ----------------------------------------------------------
	 */
	
	//提交接收人信息
	public static final String URLS_SUBMIT_TRANCEIVER_INFO = "CTBusinessWebService.asmx/SumbitTransceiverInfo";
	//快递员提交运单 下单接口
	public static final String URLS_SUBMIT_ORDER_INFO = "CTBusinessWebService.asmx/SubmitOrderInfo";
	//查询物流信息
	public static final String URLS_GET_SHIP_MENTINFO = "CTBusinessWebService.asmx/GetShipMentInfo";
	//更新订单状态
	public static final String URLS_UPDATE_ORDER_STATIC = "CTBusinessWebService.asmx/UpdateOrderStatic";
	//上传文件
	public static final String URLS_UPLOAD_IMAGE = "CTBusinessWebService.asmx/UploadFile";
	//查询接收人列表
	public static final String URLS_RECEIVER_LIST = "CTBusinessWebService.asmx/GetReceipterList";
	//查询下单人列表
	public static final String URLS_SENDER_LIST = "CTBusinessWebService.asmx/GetSenderList";
	
	
	//根据搜索内容获取订单列表
	public static final String URLS_GET_ORDER_LIST_BY_ST = "CTBusinessWebService.asmx/GetOrderListBySearchTxt";
	
	//根据搜索内容获取收件订单列表
	public static final String URLS_GET_RECEIVE_ORDER_LIST_BY_ST = "CTBusinessWebService.asmx/GetReceivOrderListBySearchTxt";
	
	//根据日期获取投递员个人订单列表
	public static final String URLS_GET_DRIVER_ORDER_LIST_BY_ST = "CTBusinessWebService.asmx/GetDriverOrderListBySearchTxt";
	
	//根据日期获取投递员个人接单列表
	public static final String URLS_GET_DRIVER_POST_ORDER_LIST_BY_ST = "CTBusinessWebService.asmx/GetDriverPostOrderListBySearchTxt";
	
	//获取体积列表
	public static final String URLS_GET_VOLUME_LIST = "CTBusinessWebService.asmx/GetVolumeList";
	//抢单
	public static final String URLS_GET_ORDER_LIST = "CTBusinessWebService.asmx/GetOrderList";
	//更新个人位置
	 public static final String URLS_UPDATE_USERINFO_BY_USERpHONE = "CTWebService.asmx/UpdateUserInfoByUserPhone";
	/**
	 * 标准接口部分
	 */
	//获取省
	public static final String URLS_PROVINCE_LIST ="CTBusinessWebService.asmx/GetProvinceList";
	
	//获取市
	public static final String URLS_CITY_LIST ="CTBusinessWebService.asmx/GetCityListByProvince";
	//获取区
	public static final String URLS_AREA_LIST ="CTBusinessWebService.asmx/GetAreaListByCity";
	//获取订单状态列表
	public static final String URLS_GET_ORDER_STATE_LIST = "CTBusinessWebService.asmx/GetOrderStaticList";
	/**
	 * URLS_ORDER_LIST repeats the path of URLS_GET_ORDER_LIST, and URLS_CANCEL_ORDER repeats
	 * URLS_UPDATA_FOT_9, so both constants in each pair reach the same operation.
	 * URLS_UPDATA_FOT_2 to _9 follow the numbered steps in their comments, from starting a
	 * delivery to applying to cancel an order.
	 */
	public static final String URLS_GET_PRODUCT_NAME_LIST = "CTBusinessWebService.asmx/GetProductNameList";
	//网点信息列表
	public static final String URLS_SHOP = "CTBusinessWebService.asmx/GetMallInfoListByArea";
	//获取网点信息列表（根据经度和维度）
	public static final String URLS_GET_BRANCH_INFO_LIST = "CTBusinessWebService.asmx/GetBranchInfoList";
	//根据区获取网点列表
	public static final String URLS_GET_BRANCH_INFO_LIST_BY_AREA = "CTBusinessWebService.asmx/GetBranchInfoListByArea";
	//获取订单跟踪的图片列表
	public static final String URLS_GET_IMAGE_LIST = "CTBusinessWebService.asmx/GetOrderTrackImageList";
	
	/**
	 * 快递员详情界面对应的更新状态的接口
	 */
	public static final String URLS_ORDER_LIST = "CTBusinessWebService.asmx/GetOrderList";
	//1》开始配送订单
	public static final String URLS_UPDATA_FOT_2 = "CTBusinessWebService.asmx/SumbitStartDeliveryOrderInfo";
	//2》确认配送订单
	public static final String URLS_UPDATA_FOT_3 = "CTBusinessWebService.asmx/SumbitConfirmDeliveryOrderInfo";
	//3》转第三方配送
	public static final String URLS_UPDATA_FOT_4 = "CTBusinessWebService.asmx/SumbitDeliveryToThirdPartyOrderInfo";
	//4》揽件确认
	public static final String URLS_UPDATA_FOT_5 = "CTBusinessWebService.asmx/SumbitPostConfirmDeliveryOrderInfo";
	//5》投递订单
	public static final String URLS_UPDATA_FOT_6 = "CTBusinessWebService.asmx/SumbitDeliveryOrderInfo";
	//6》完成配送
	public static final String URLS_UPDATA_FOT_7 = "CTBusinessWebService.asmx/SumbitCompleteDeliveryOrderInfo";
	//7》未完成配送
	public static final String URLS_UPDATA_FOT_8 = "CTBusinessWebService.asmx/SumbitNotCompleteDeliveryOrderInfo";
	//8》申请撤销订单
	public static final String URLS_UPDATA_FOT_9 = "CTBusinessWebService.asmx/SumbitApplyCanceOrderInfo";
	
	/**
	 * 提现申请信息列表
	 */
	public static final String URLS_GET_WITHDRAW_APPLY_INFO_LIST = "CTWebService.asmx/GetWithDrawlApplyInfoList";
	//提交提现信息
	public static final String URLS_SUBBIT_WITH_DRAW_APPLY_INFO = "CTWebService.asmx/SumbitWithDrawlApplyInfo";
	//客服
	public static final String URLS_KEHU = "CTBusinessWebService.asmx/GetKufuInfo";
	//提交反馈
	public static final String URLS_SUBBIT_FACK_INFO = "CTWebService.asmx/SumbitFackBaicInfo";
	//个人中心》我的计件数
	public static final String URLS_GET_MY_RESULTS = "CTWebService.asmx/GetMyResults";
	//推荐人列表数据
	public static final String URLS_GET_INTRODUCTION_USERlIST = "CTWebService.asmx/GetIntroductionUserList";
	//通知消息
	public static final String URLS_GET_NOTI_MESSAGE_INFO = "CTWebService.asmx/GetNotifimessagesInfoList";
	//投递员取消订单
	public static final String URLS_CANCEL_ORDER = "CTBusinessWebService.asmx/SumbitApplyCanceOrderInfo";
	//获取运单详情
	public static final String URLS_GET_ORDER_DETAIL = "CTBusinessWebService.asmx/GetOrderDetail";
	//修改车辆状态
	public static final String URLS_UPDATTA_CAR_STATIC = "CTBusinessWebService.asmx/UpdateCarStatic";
	//验证码
	public static final String URLS_GET_VALIDATER_MESSAGE = "CTWebService.asmx/GetValidaterMessage";
	
}
