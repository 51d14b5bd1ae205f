/*
 * Keeps the login id, the username and a login flag in one private SharedPreferences file named
 * ctong_name. Each setter writes one key with commit, which saves synchronously. Getters fall back
 * to an empty string or false when the key is absent.
 */
package com.cyrirex.ctongapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

	/**
	 * sp名称
	 */
	private static final String SP_NAME = "ctong_name";

	/**
	 * 获取sp
	 * 
	 * @return
	 */
	public static SharedPreferences getShareHelper(Context context) {

		return context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * 写入id
	 * 
	 * @param context
	 */
	public static void setId(Context context, String id) {
		getShareHelper(context).edit().putString("id", id).commit();
	}

	/*
	 * 
	 * 获取id
	 */
	public static String getId(Context context) {

		return getShareHelper(context).getString("id", "");
	}

	/**
	 * 写入userName
	 * 
	 * @param context
	 */
	public static void setUserName(Context context, String userName) {
		getShareHelper(context).edit().putString("username", userName).commit();
	}

	/*
	 * 
	 * 获取userName
	 */
	public static String getUserName(Context context) {

		return getShareHelper(context).getString("username", "");
	}

	/**
	 * 写入isLogin
	 * 
	 * @param context
	 */
	public static void setIsLogin(Context context, Boolean isLogin) {
		getShareHelper(context).edit().putBoolean("isLogin", isLogin).commit();
	}

	/*
	 * 
	 * 获取isLogin
	 */
	public static boolean getIsLogin(Context context) {

		return getShareHelper(context).getBoolean("isLogin", false);
	}

	/**
	 * 清除sp
	 * 
	 * @param context
	 */
	public static void clearSp(Context context) {
		// Empties the whole ctong_name file, so every key written here, and any other key in that
		// file, is removed.
		getShareHelper(context).edit().clear().commit();
	}

}
