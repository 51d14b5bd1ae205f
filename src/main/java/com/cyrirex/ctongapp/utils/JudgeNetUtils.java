/*
 * Holds two shared static flags, for sender and receiver, both starting as true.
 */
package com.cyrirex.ctongapp.utils;

/**
 * 给收件人或 业务员打电话时， 销毁网络标志位
 */
public class JudgeNetUtils {
	
	/***
	 * 默认连接网
	 */
	public static boolean isconnSender = true;
	public static boolean isconnReceive = true;

}
