/*
 * The login flag and account fields are static and shared across the process; only loginState
 * belongs to an instance.
 */
package com.cyrirex.ctongapp.info;

public class CheckCenterLoginInfo {
	public static boolean isCenterLogin =false;		//登录状态
	
	public static String
	  ID, //ID
	  UserCode, //客户标识
	  UserName, //用户名
	  Password, //密码
	  CreateTime;
	public static int	MemberType;	//会员类型06
 
	public static String
	  UpdateTime;

	public int loginState;

}
