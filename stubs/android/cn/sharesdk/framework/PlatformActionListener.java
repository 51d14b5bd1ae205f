// Stand-in of the ShareSDK sharing service (cn.sharesdk), written from the app's callers:
// the outcome of a platform's action.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> result);

	void onError(Platform platform, int action, Throwable error);

	void onCancel(Platform platform, int action);
}
