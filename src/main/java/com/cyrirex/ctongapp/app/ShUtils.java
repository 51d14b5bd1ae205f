/*
 * Static access to the application object and to a single lazily created SmartDBHelper built from
 * MyApplication's database constants, which MessageDao shares.
 */
package com.cyrirex.ctongapp.app;

import android.content.Context;

import com.leaf.library.db.SmartDBHelper;

public class ShUtils {
	private static SmartDBHelper dbHelper;
	public static Context getApplicationContext() {
		return  getApplication().getApplicationContext();
	}
	public static SmartDBHelper getDbHelper(){

		if (dbHelper==null){
			dbHelper=new SmartDBHelper(getApplicationContext(),MyApplication.NAME,null,MyApplication.VERSION,MyApplication.MODELS);
		}
		return  dbHelper;
	}
	public static MyApplication getApplication() {
		return MyApplication.getInstance();
	}
}
