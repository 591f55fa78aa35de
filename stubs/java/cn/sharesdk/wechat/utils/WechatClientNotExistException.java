// Stand-in for ShareSDK's WechatClientNotExistException in cn.sharesdk.wechat.utils (the share service is not available here).
package cn.sharesdk.wechat.utils;

/** Reported to the share listener when the Wechat client app is not installed. */
public class WechatClientNotExistException extends Exception {
}
