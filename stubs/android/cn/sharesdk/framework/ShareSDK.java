// Stand-in of the ShareSDK sharing service (cn.sharesdk), written from the app's callers:
// hands out a Platform by name; no sharing service is reached.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	/**
	 * Empty here; ShareSDK's initSDK sets the SDK up.
	 */
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
