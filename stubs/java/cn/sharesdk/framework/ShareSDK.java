// Stand-in for ShareSDK's entry class (the share service is not available here).
package cn.sharesdk.framework;

/** The share targets offered by the app; the same instances are returned on every call. */
public class ShareSDK {
    private static final Platform[] PLATFORMS = {
            new Platform("Wechat"), new Platform("WechatMoments"), new Platform("QQ"), new Platform("QZone")};

    public static Platform[] getPlatformList() {
        return PLATFORMS.clone();
    }
}
