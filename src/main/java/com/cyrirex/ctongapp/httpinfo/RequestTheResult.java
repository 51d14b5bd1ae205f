/*
 * A plain holder of the Code and Msg strings with getters and setters. Subclasses add their own
 * payload field.
 */
package com.cyrirex.ctongapp.httpinfo;

/**
 * 服务器返回结果 {"Code":"1"/"0","Msg":...}; 子类自带 Data.
 */
public class RequestTheResult {
	String Code;
	String Msg;

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}
}
