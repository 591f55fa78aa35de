// Stand-in for ShareSDK's QQClientNotExistException in cn.sharesdk.tencent.qzone (the share service is not available here).
package cn.sharesdk.tencent.qzone;

/** Reported to the share listener when the QQ client app, which QZone shares through, is not installed. */
public class QQClientNotExistException extends Exception {
}
