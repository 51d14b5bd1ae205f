/*
 * Copies the chosen province, city and area into an intent under the extras "province", "city" and
 * "area".
 */
package com.cyrirex.ctongapp.activity.more.cate;

import android.content.Intent;

/**
 * 把选中的省、市、区放进 Intent
 */
public class CityPutUtils {
	public static void putDate(Intent intent, String province, String city, String area) {
		intent.putExtra("province", province);
		intent.putExtra("city", city);
		intent.putExtra("area", area);
	}
}
