// Stand-in for ShareSDK's Platform (the share service is not available here).
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * One share target. Sharing needs the target's messenger app, which is not installed on this
 * host, so share() reports the matching "client not exist" error on the main looper.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        Throwable error = name.startsWith("Wechat") ? new cn.sharesdk.wechat.utils.WechatClientNotExistException()
                : name.equals("QQ") ? new cn.sharesdk.tencent.qq.QQClientNotExistException()
                : new cn.sharesdk.tencent.qzone.QQClientNotExistException();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, ACTION_SHARE, error);
        });
    }

    /** What to share, kept by key. */
    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            values.put("imageData", imageData);
        }

        public void setVideoUri(Uri videoUri) {
            values.put("videoUri", videoUri);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
