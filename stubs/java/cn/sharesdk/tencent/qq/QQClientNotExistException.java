// Stand-in for ShareSDK's QQClientNotExistException in cn.sharesdk.tencent.qq (the share service is not available here).
package cn.sharesdk.tencent.qq;

/** Reported to the share listener when the QQ client app is not installed. */
public class QQClientNotExistException extends Exception {
}
