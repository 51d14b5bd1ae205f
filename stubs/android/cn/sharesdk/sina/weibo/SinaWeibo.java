// Stand-in of the ShareSDK sharing service (cn.sharesdk), written from the app's callers: the platform's name.
package cn.sharesdk.sina.weibo;

/**
 * A name only; ShareSDK's SinaWeibo is a Platform.
 */
public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
