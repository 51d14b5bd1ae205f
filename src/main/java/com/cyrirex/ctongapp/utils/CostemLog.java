/*
 * Wraps Android logging with fixed tags: info messages go under "logDebug" and errors under
 * "Error"; the parameter named tag is the message text.
 */
package com.cyrirex.ctongapp.utils;

import android.util.Log;

/**
 *  打印错误信息的工具类
 */
public class CostemLog {
	
	//打印官方的log.i对应的log
	public static void logDebug(String tag){
		Log.i("logDebug", tag);
	}
	public static void logError(String tag){
		Log.e("Error", tag);
	}
}
