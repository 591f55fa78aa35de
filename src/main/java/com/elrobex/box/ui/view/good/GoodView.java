package com.elrobex.box.ui.view.good;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * "+1"-style like effect: a copy of an image appears over the anchor, floats up by DISTANCE px
 * while fading from FROM_ALPHA to TO_ALPHA over DURATION ms, then goes away.
 */
public class GoodView extends PopupWindow implements IGoodView {

    private final ImageView image;

    public GoodView(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The window is DISTANCE px taller than the anchor; the image starts in the bottom part.
        image.setPadding(0, DISTANCE, 0, 0);
        setContentView(image);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not touchable and not focusable, so taps reach the views beneath and keyboard focus
        // stays where it was.
        setTouchable(false);
        setFocusable(false);
        // Style 0 turns off the window's own enter and exit animations, so only the image
        // animation plays.
        setAnimationStyle(0);
    }

    public void setImage(int resId) {
        image.setImageResource(resId);
    }

    /** Plays the effect over anchor; a call while one is still running restarts it. */
    public void show(View anchor) {
        if (isShowing()) {
            // Dismissing first lets the size and position below be applied afresh for this anchor.
            dismiss();
        }
        setWidth(anchor.getWidth());
        setHeight(anchor.getHeight() + DISTANCE);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Moving the window up by DISTANCE lines its bottom up with the anchor's bottom, so the
        // padded image starts over the anchor.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - DISTANCE);
        image.startAnimation(createAnimation());
    }

    private Animation createAnimation() {
        AnimationSet set = new AnimationSet(true);
        // A negative y delta moves upward, so the image rises from FROM_Y_DELTA to TO_Y_DELTA px
        // above its start.
        set.addAnimation(new TranslateAnimation(0, 0, FROM_Y_DELTA, -TO_Y_DELTA));
        set.addAnimation(new AlphaAnimation(FROM_ALPHA, TO_ALPHA));
        set.setDuration(DURATION);
        // Keeps the faded end state until the posted dismiss runs, so the image does not flash
        // back at full opacity.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissing from inside the draw pass that ends the animation is not safe.
                image.post(() -> dismiss());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return set;
    }
}
