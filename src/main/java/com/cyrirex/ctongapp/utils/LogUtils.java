/*
 * Logs through Log.e under tag ERROR, or under DEBUG with ==== around the text.
 */
package com.cyrirex.ctongapp.utils;

import android.util.Log;

public class LogUtils {
	
	public static void logError(String msg){
		Log.e("ERROR", msg);
	}
	public static void logDebug(String msg){
		Log.e("DEBUG", "===="+msg+"====");
	}

}
