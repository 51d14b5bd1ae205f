/*
 * Cuts strings: subStringIn drops the last ten characters, and subPhone masks the middle of a
 * phone number.
 */
package com.cyrirex.ctongapp.utils;

public class StringUtils {
	/*
	 * 
	 * 截取字符串
	 */
	public static String subStringIn(String msg) {
		int length = msg.length();
		String result = null;

		// Only strings over ten characters are cut, so 15 characters keep the first 5; otherwise
		// null is returned.
		if (length > 10) {
			result = msg.substring(0, length - 10);
		}
		return result;

	}

	/*
	 * 
	 * 截取手机号部分数字
	 */
	public static String subPhone(String msg) {
		String result = null;
		int length = msg.length();

		if (length > 10) {
			result = msg.substring(3, 7);

		}
		if (result == null) {
			return msg;
		}
		// 只遮盖第 4 到第 7 位
		return msg.substring(0, 3) + "****" + msg.substring(7);
	}

}
