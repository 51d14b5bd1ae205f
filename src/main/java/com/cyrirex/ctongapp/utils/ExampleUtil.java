/*
 * Treats null and whitespace-only strings as empty, and delegates isConnected to
 * Helper.checkConnection.
 */
package com.cyrirex.ctongapp.utils;

import android.content.Context;

/**
 * 推送用到的小工具
 */
public class ExampleUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isConnected(Context context) {
		return Helper.checkConnection(context);
	}
}
