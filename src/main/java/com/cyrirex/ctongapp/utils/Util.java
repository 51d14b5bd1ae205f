/*
 * Opens cls with a plain explicit intent, without extras or a request code, so nothing comes back
 * through onActivityResult.
 */
package com.cyrirex.ctongapp.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开扫一扫; 扫描结果经 ISaoYiSao 交回, 所以当前界面保持打开. The meaning of the boolean is
 * not known from its caller and it is not used.
 */
public class Util {
	public static void startToSYs(Activity activity, Class<?> cls, boolean flag) {
		activity.startActivity(new Intent(activity, cls));
	}
}
