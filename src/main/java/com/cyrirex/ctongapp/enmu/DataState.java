package com.cyrirex.ctongapp.enmu;

public class DataState {
	public enum CT_UserInfo {

		login, register, receive;
	}

	/**
	 * Declaration order fixes each ordinal(); adding new constants at the end keeps existing
	 * ordinals unchanged.
	 */
	public enum CALL_BACK_TYPE {
		INIT, // 初始化
		LOGIN, // 登录
		PAYMENT, // 支付
		REGISTER, // 注册
		PAUSE, // 暂停
		RESUME, // 重开
		LOGOUT, // 登出
		EXIT, // 退出
		DESTORY, // 销毁
		CHARGE, // 充值
		SHOW_FLOAT_BUTTON, // 显示悬浮窗
		CLOSE_FLOAT_BUTTON, // 关闭悬浮窗
		SWITCH_ACCOUNT, // 切换账号
		SHOW_USER_CENTER, // 用户中心
		CHANGE_USER_INFO, // 修改用户信息
		SHOW_APP_BBS, // 论坛
		REAL_NAME_REGISTER, // 实名制注册
		ANTI_ADDICTION, // 防沉迷
		REPORT_ROLE_INFO; // 提交角色信息
	}
}
