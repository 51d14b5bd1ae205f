/*
 * Acts only on JPush custom-message broadcasts and ignores every other action. The extras JSON
 * supplies a type. When a type is present, it is stored as a MessageBean and followed by
 * badge-update broadcasts: type "4" goes to the My page, and every other type goes to both the
 * main screen and the app centre.
 */
package com.cyrirex.ctongapp.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.cyrirex.ctongapp.activity.main.MainActivity;
import com.cyrirex.ctongapp.fragment.MainAppCenterFragment;
import com.cyrirex.ctongapp.fragment.MainMyCTFragment;
import com.cyrirex.ctongapp.info.MessageBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息接收：自定义消息的附加字段 {"type":"1"} 存入本地消息表，并通知红点更新。
 * type "1" 收单、"2" 送单、"3" 应用中心系统消息（应用中心红点），"4" 我的潮通消息（消息红点）。
 * 首页在前台时，消息内容转给 MainActivity。
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			return;
		}
		String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
		String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
		String type = null;
		try {
			// optString with a null fallback leaves type null when the key is absent. A missing or
			// unparsable extras string is caught and logged, which also leaves type null, so
			// nothing is stored.
			type = new JSONObject(extras).optString("type", null);
		} catch (JSONException | NullPointerException e) {
			Log.e("PushReceiver", "no type in " + extras);
		}
		if (type != null) {
			MessageBean bean = new MessageBean();
			bean.type = type;
			MessageDao.insertMes(bean);
			if ("4".equals(type)) {
				context.sendBroadcast(new Intent(MainMyCTFragment.UPDATE_MY_MES));
			} else {
				context.sendBroadcast(new Intent(MainActivity.UPDATE_XIAO_XI));
				context.sendBroadcast(new Intent(MainAppCenterFragment.UPDATE_CENTER_MESS));
			}
		}
		// Forwarding to MainActivity happens whether or not a type was found. It depends only on
		// the static isForeground flag.
		if (MainActivity.isForeground) {
			Intent msgIntent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
			msgIntent.putExtra(MainActivity.KEY_MESSAGE, message);
			msgIntent.putExtra(MainActivity.KEY_EXTRAS, extras);
			context.sendBroadcast(msgIntent);
		}
	}
}
