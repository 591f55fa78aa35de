/*
 * Lets a pull-to-refresh layout give up a touch gesture to its child. This happens once the
 * gesture becomes a horizontal swipe past the touch slop, or once it moves upward at all. The
 * decision is kept in mDragger for the rest of the gesture and cleared on the next down, up or
 * cancel. Any gesture it has not given up goes to the base SwipeRefreshLayout.
 */
package com.elrobex.box.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutCompat extends SwipeRefreshLayout {

    private float mStartX;

    private float mStartY;

    private int mTouchSlop;

    private boolean mDragger;

    public SwipeRefreshLayoutCompat(Context context, AttributeSet attrs) {

        super(context, attrs);

        ViewConfiguration configuration = ViewConfiguration.get(context);

        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                mStartY = ev.getY();
                mStartX = ev.getX();
                mDragger = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // After giving up, every later move in the gesture also returns false, so the
                // child keeps it until the gesture ends.
                if (mDragger) return false;
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - mStartX);
                float distanceY = Math.abs(endY - mStartY);
                // For example, with a slop of 8, a move of dx 20 and dy 5 is released as
                // horizontal. A move from y 100 to y 98 is released even inside the slop, because
                // endY minus mStartY is -2.
                if ((distanceX > mTouchSlop && distanceX > distanceY) || (endY - mStartY < 0)) {
                    // 横向滑动或向上滑动时不拦截，交给子View处理
                    mDragger = true;
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                mDragger = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                mDragger = false;
                break;
            }
        }
        // Downward drags and moves still within the slop reach the base class, which decides
        // whether to start a refresh.
        return super.onInterceptTouchEvent(ev);
    }
}
