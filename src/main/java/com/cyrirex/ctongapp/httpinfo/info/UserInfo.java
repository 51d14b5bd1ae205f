/*
 * A read-only holder: it has no setters, and every field is a String, including ID and UserType.
 */
package com.cyrirex.ctongapp.httpinfo.info;

/**
 * 登录/注册返回的用户
 */
public class UserInfo {
	String ID, UserName, UserType, CreateTime, UpdateTime;

	public String getID() {
		return ID;
	}

	public String getUserName() {
		return UserName;
	}

	public String getUserType() {
		return UserType;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}
}
