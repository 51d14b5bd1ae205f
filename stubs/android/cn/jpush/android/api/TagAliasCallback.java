// Stand-in of the JPush push service SDK (cn.jpush.android.api), written from the app's callers:
// the answer to JPushInterface.setAliasAndTags; code 0 means the alias and tags are set.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
