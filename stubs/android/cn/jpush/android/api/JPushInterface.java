// Stand-in of the JPush push service SDK (cn.jpush.android.api), written from the app's callers. No push
// server is reached: init, resumePush and stopPush only log, setAliasAndTags answers code 0.
// A custom message arrives as a broadcast of ACTION_MESSAGE_RECEIVED in the app's package, with the text in
// EXTRA_MESSAGE and a JSON object in EXTRA_EXTRA, to the receiver the manifest declares for it.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static boolean debugMode;

	public static void setDebugMode(boolean enable) {
		debugMode = enable;
	}

	public static void init(Context context) {
		log("init " + context.getPackageName());
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
		log("alias " + alias + ", tags " + tags);
		// The callback runs at once on the caller's thread, before setAliasAndTags returns;
		// JPush's SDK answers later, after its server replies.
		callback.gotResult(0, alias, tags);
	}

	public static void resumePush(Context context) {
		log("resumed");
	}

	public static void stopPush(Context context) {
		log("stopped");
	}

	private static void log(String text) {
		if (debugMode) {
			Log.d("JPushInterface", text);
		}
	}
}
