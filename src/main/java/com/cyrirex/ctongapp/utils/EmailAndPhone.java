/*
 * Returns false for null. Otherwise the whole string must match, so spaces or a country prefix
 * fail.
 */
package com.cyrirex.ctongapp.utils;

/**
 * 手机号码格式检查 (11 位, 1[3-9] 开头)
 */
public class EmailAndPhone {
	public static boolean isMobileNO(String mobiles) {
		return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
	}
}
