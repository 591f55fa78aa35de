// Stand-in for BRVAH's ScaleInAnimation (library not served by any registry).
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/** Item animation that scales a view up from half size. */
public class ScaleInAnimation {
    private static final float FROM = 0.5f;

    /** New scaleX/scaleY animators from 0.5 to 1 for the given view. */
    public Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "scaleX", FROM, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", FROM, 1f)};
    }
}
