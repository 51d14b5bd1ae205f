/*
 * Holds keys and codes shared across the app: string keys for cache entries and passed values,
 * integer request and result codes, screen-state markers, tab indexes and order status numbers.
 * All are compile-time constants, so their values are inlined where used, and the sending and
 * receiving sides must agree on them exactly. For example, the default countdown length is 1 * 60
 * * 1000 = 60000 milliseconds, which is one minute.
 */
package com.cyrirex.ctongapp.utils;

public class ConstantPool {
	
	public static final String KEY_BACK_CITY = "key_city";
	public static final String KEY_BACK_SHOP = "keyshop";
	
	//标记是否需要选择图片
	public static final boolean isimg = true;
	/**
	 * Pair of flags passed to mark whether an image must be chosen; isimg is simply true and noimg
	 * is false.
	 */
	public static final boolean noimg = false;
	
	/**
	 * 默认计时时长（毫秒）
	 */
	public static final int CONUT_TIME_ = 1* 60 * 1000;
	
	/**
	 * 缓存名称
	 */
	public static final String CACHE_LOGIN = "login_cache";
	/**
	 * Kept separate from CACHE_LOGIN, so search data and login data are stored under different
	 * cache names.
	 */
	public static final String CACHE_SEACH = "search_cache";
	/**
	 * The string constants from here on are keys for storing or passing single values; two
	 * constants with the same text would address the same entry.
	 */
	public static final String KEY_LOGIN = "keylogin";//密码
	public static final String KEY_LONG = "keylong";//经度
	public static final String KEY_la = "keylacati";//纬度
	public static final String KEY_STATE = "keystate";//修改资料的if通知
	public static final String PHONE = "phone";//用户的手机号
	public static final String SHOP_STATE= "shopstate";//网点
	public static final String ORDER_STATE = "orderstate";//订单的状态
	public static final String ORDER_UID = "uorderid";//订单id
	public static final String DAYING_STATE = "dayingstate";//打印的状态
	public static final String ADDRESS = "address";//收件人地址
	public static final String PROVINCE = "province";//收件人的省
	public static final String CITY = "city";//收件的市
	public static final String AREA = "area";//收件的区
	public static final String NAME = "name";//收件的名字
	public static final String NUM = "num";//收件的号码
	public static final String SEND_BROAD = "sendbroad_check";
	
	
	public static final String KEY_DETAIL = "detail";
	public static final String ORDER_ID = "orderid";//更新订单id
	public static final String ORDER_CODE = "ordercode";//返回码的code
	public static final String ORDER_CLASS = "orderclass";//当前订单的状态

	public static final String KEY_RECEIVE = "receive";//接件员的电话
	public static final String KEY_SENDER = "sender";//派件员的电话
	public static final String KEY_INFO = "keyinfo";
	public static final String KEY_FINISH = "keyfinish";//是否完成订单的key
	public static final String ORDER_JSON = "orderjson";
	public static final String company = "company";
	
	public static final int SEND_UPDATE_RECEIVE_STATE = 11;
	
	
	/**
	 * 定位的request和result 
	 */
	public static final int REQUEST_CODE = 101;
	/**
	 * Each request code is followed by its result code, one higher: 101/102, 103/104 and 105/106.
	 */
	public static final int RESUCT_CODE = 102;
	public static final int REQUEST_CODE_TWO = 103;
	public static final int RESUCT_CODE_TWO = 104;
	public static final int REQUEST_CODE_CITY = 105;
	public static final int RESUCT_CODE_CITY = 106;
	
	
	/**
	 * Values 201–203 here and 211–212 further down form separate ranges, so one handler can tell
	 * city-return states from shop-return states.
	 */
	public static final int BACK_CITY_STATE_ONE = 201; 
	public static final int BACK_CITY_STATE_TWO = 202; 
	public static final int BACK_CITY_STATE_THREE = 203;
	public static final int STATE_PHOTO = 888;
	public static final int STATE_QUEREN = 889;
			
	/**
	 * 首页界面
	 */
	public static final int LOGIN_HONE_STATE_ONE = 301;
	/**
	 * Tab positions start at 0, so these five values can be used directly as indexes into a list
	 * of main screens.
	 */
	public static final int MAIN_HOME_INDEX = 0;
	public static final int MAIN_MY_ORDER_INDEX = 1;
	public static final int MAIN_MY_CT_INDEX = 2;
	public static final int MAIN_APP_CETEN_INDEX = 3;
	public static final int MAIN_MAYI_NET_INDEX = 4;
	/**
	 * 我的信息界面 登录 修改信息
	 */
	public static final int LOGIN_MY_CT_STATE_TWO = 302;
	public static final int MODIFY_INFO = 1000;
	/**
	 * Derived from MODIFY_INFO, so it always stays one higher: 1000 + 1 = 1001.
	 */
	public static final int ADD_INFO = MODIFY_INFO +1;

	/**
	 * 选择快递员或收货人界面
	 */
	public static final int UNFINISH_INFO = 1; //未完成订单
	/**
	 * Values 1 and 2 are also used by SENDER_INFO, RECEIVE_INFO and MAIN_MY_ORDER_INDEX, so these
	 * codes are distinct only within their own group.
	 */
	public static final int UNRECEIVE_INFO = 2;

	
	/**
	 * 点击ITEM的进入的选择界面
	 */
	public static final int SENDER_INFO = 1;
	/**
	 * HIS_INFO continues the same 1–3 sequence, while FAHUO_JILU and SHOUHUO_JILU use the separate
	 * 1100 range.
	 */
	public static final int RECEIVE_INFO = 2;
	public static final int HIS_INFO = 3; //历史记录 
	public static final int FAHUO_JILU = 1100; //发货记录
	public static final int SHOUHUO_JILU= 1101; //收货记录
	/**
	 * 隐藏复选框
	 */
	public static final int HIDE_CHECK= 1003; 
	/**
	 * Together with HIDE_CHECK, values 1003–1010 and 1020–1025 form one block without repeats, so
	 * a single switch can tell order types and detail states apart.
	 */
	public static final int ORDER_STAUE_ONE = 1004; //下单的状态档  订单类型 1
	public static final int ORDER_STAUE_TWO= 1005; //订单类型 2
	public static final int ORDER_STAUE_THREE = 1006; //订单类型 3
	public static final int DETAIL_STAUE_ONE = 1007; //详情的对应的状态一 和快递员
	public static final int DETAIL_STAUE_TWO = 1008; //详情对应的状态二
	public static final int DETAIL_STAUE_THREE = 1009; //详情对应的状态三
	public static final int DETAIL_STAUE_FOUR = 1010;//详情对应的状态四
	public static final int DETAIL_STAUE_RECEIVE_ORDER_ONE = 1020;//寄件人 收货人 详情对应的状态一
	public static final int DETAIL_STAUE_RECEIVE_ORDER_TWO = 1021;//寄件人 收货人 详情对应的状态二
	public static final int DETAIL_STAUE_RECEIVE_ORDER_THREE = 1022;//寄件人 收货人 详情对应的状态三
	public static final int DETAIL_STAUE_SEND_ORDER_ONE = 1023;//寄件人 收货人 发货记录 详情对应的状态一
	public static final int DETAIL_STAUE_SEND_ORDER_TWO = 1024;//寄件人 收货人 发货记录 详情对应的状态二
	public static final int DETAIL_STAUE_SEND_ORDER_THREE = 1025;//寄件人 收货人 发货记录 详情对应的状态三
	
	/**
	 * Message states use the 1030 range, just above the detail states.
	 */
	public static final int MESSAGE_STATE_ONE = 1030;//消息的对应的状态一
	public static final int MESSAGE_STATE_TWO = 1031;//消息的对应的状态二
	public static final int MESSAGE_STATE_THREE = 1032;//消息的对应的状态三
	/**
	 * 订单列表的状态
	 */
	public static final int DATING_STATE_ONE = 131;
	public static final int DATING_STATE_TWO = 132;
	public static final int DATING_STATE_THREE = 133;
	public static final int BACK_SHOP_STATE_ONE = 211;
	public static final int BACK_SHOP_STATE_TWO = 212;
	/**
	 * 订单返回的
	 */
	public static final int ORDER_DAI_SHOU_HUO = 30; //待收货
	/**
	 * The defined status numbers are 30, 31, 32, 34 and 35; no constant here uses 33.
	 */
	public static final int ORDER_DAI_FA_HUO = 31; //待发货
	public static final int ORDER_CHU_LI_ZHONG = 32; //处理中
	public static final int ORDER_YI_TUI_HUI = 34; //已退回
	public static final int ORDER_YI_WAN_CHENG = 35; //已完成
	
	

	public static final String ID = "id";
	
	//登入后的三个界面topview的状态
	public static final String STATE_ONE = "1,2";//待清分、待快递员
	/**
	 * STATE_ONE and STATE_THREE each pack several status numbers into one comma-separated string,
	 * e.g. "4,5,6,7" groups four statuses.
	 */
	public static final String STATE_TWO = "3";//快递配送中
	public static final String STATE_THREE = "4,5,6,7";//已完成、已拒绝、已取消 、已退回
	
	/**
	 * Single-status strings; "5", "6" and "7" each also appear inside STATE_THREE's "4,5,6,7".
	 */
	public static final String CENTER_5_STATE = "5";
	public static final String CENTER_6_STATE = "6";
	public static final String CENTER_7_STATE = "7";
	
	
}
