/*
 * Shows one shared short toast saying the network connection timed out.
 */
package com.cyrirex.ctongapp.utils;

import android.content.Context;
import android.widget.Toast;

/**
 *  service的访问连接超时时的统一显示
 */
public class ConnFialShow {
	
	   public static void ShowFail(Context context) {
		   Toast.makeText(context, "网络连接超时！请检查网络后重试！" , Toast.LENGTH_SHORT).show();
	}

}
