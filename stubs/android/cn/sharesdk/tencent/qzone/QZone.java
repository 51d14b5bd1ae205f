// Stand-in of the ShareSDK sharing service (cn.sharesdk), written from the app's callers: the platform's name.
package cn.sharesdk.tencent.qzone;

/**
 * A name only; ShareSDK's QZone is a Platform.
 */
public class QZone {
	public static final String NAME = "QZone";
}
