/*
 * Pairs a user name with a time, both stored as strings with getters and setters.
 */
package com.cyrirex.ctongapp.info;

/**
 * 最近登录的用户名及登录时间
 */
public class MyLoginUserinfo {
	String time;
	String userName;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
