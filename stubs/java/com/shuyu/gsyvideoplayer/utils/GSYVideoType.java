// Stand-in for GSYVideoPlayer's GSYVideoType (library not served by any registry).
package com.shuyu.gsyvideoplayer.utils;

/** Global video display settings. */
public class GSYVideoType {
    private static int showType;

    /** Sets how videos are scaled in their view; 0 is the default fit. */
    public static void setShowType(int type) {
        // Stored but read by nothing in this stub; in GSYVideoPlayer this sets how the render view
        // scales the video.
        showType = type;
    }
}
