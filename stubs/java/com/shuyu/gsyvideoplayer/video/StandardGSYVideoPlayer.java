// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (library not served by any registry).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Video player view that decodes nothing: it keeps the url, title and play state, shows the thumb
 * while not playing, and holds a back and a fullscreen button.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private static final int STATE_NORMAL = 0, STATE_PLAYING = 2, STATE_PAUSE = 5;

    private final FrameLayout thumbContainer;
    private final ImageView backButton, fullscreenButton;
    private View thumbImageView;
    private String url, title;
    private boolean looping;
    private int state = STATE_NORMAL;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public View getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    /** The thumb view set by setThumbImageView, or null before that. */
    public View getThumbImageView() {
        return thumbImageView;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbImageView = view;
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Stores the video to play; cacheWithPlay is accepted for callers but nothing is cached. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        return true;
    }

    public String getUrl() {
        return url;
    }

    public void setLooping(boolean looping) {
        // Kept but never used here, since nothing plays; the library replays the video from the
        // start.
        this.looping = looping;
    }

    public void startPlayLogic() {
        // Goes straight to playing in this stub; GSYVideoPlayer first enters its preparing state
        // and plays once the source is ready.
        setState(STATE_PLAYING);
    }

    public void release() {
        setState(STATE_NORMAL);
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING) setState(STATE_PAUSE);
    }

    public void onVideoResume() {
        if (state == STATE_PAUSE) setState(STATE_PLAYING);
    }

    /** True from start until release, paused included. */
    public boolean isInPlayingState() {
        return state != STATE_NORMAL;
    }

    private void setState(int state) {
        this.state = state;
        thumbContainer.setVisibility(state == STATE_PLAYING ? GONE : VISIBLE);
    }
}
