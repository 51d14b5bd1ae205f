/*
 * Wraps Toast.makeText for long and short durations; toastLongShow and toastShortShow build the
 * toast and show it at once.
 */
package com.cyrirex.ctongapp.utils;

import android.content.Context;
import android.widget.Toast;

public class ShowUtils {
	public static void toastLongShow(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);

		toast.show();
	}

	public static void toastShortShow(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);

		toast.show();
	}

	public static void testToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT);
	}

}
