package com.elrobex.box.ui.view.player;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's video view, used from layouts for the game detail header and the short-video pages.
 * Everything it is asked to do comes from StandardGSYVideoPlayer.
 */
public class ShortVideoPalyer extends StandardGSYVideoPlayer {

    public ShortVideoPalyer(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public ShortVideoPalyer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
