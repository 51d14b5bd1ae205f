/*
 * The shared login flag and account fields live in static fields. Only loginState is per instance,
 * and it is the only field that Java serialization writes.
 */
package com.cyrirex.ctongapp.info;

import java.io.Serializable;

public class CheckLoginInfo implements Serializable{
	private static final long serialVersionUID = 1L;

	public static boolean IsLogin=false;		//登录状态
	
	public int loginState;


	/**
	 * Setting the static flag through any one instance changes it for all instances.
	 */
	public boolean isIsLogin() {
		return IsLogin;
	}
	public void setIsLogin(boolean isLogin) {
		IsLogin = isLogin;
	}
	public int getLoginState() {
		return loginState;
	}
	public void setLoginState(int loginState) {
		this.loginState = loginState;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public static String UserCode, //客户标识
	ID, //ID
	UserName, //用户名
	Password, //密码
	CreateTime;
	public static int	MemberType;	//会员类型06
	public static String
	UpdateTime;

   
}
