// Stand-in of the ShareSDK sharing service (cn.sharesdk), written from the app's callers: the platform's name.
package cn.sharesdk.wechat.moments;

/**
 * A name only; ShareSDK's WechatMoments is a Platform.
 */
public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
