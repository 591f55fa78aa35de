/*
 * A LinearSnapHelper whose fling distance can be switched off through the static mStateIdle flag;
 * otherwise it logs and returns the parent's computed distances.
 */
package com.elrobex.box.ui.utils;

import android.util.Log;

import androidx.recyclerview.widget.LinearSnapHelper;

public class CustomLinearSnapHelper extends LinearSnapHelper {

    /**
     * Because this flag is static, it affects every instance of the helper at once.
     */
    public static boolean mStateIdle = false;
    
    @Override
    public int[] calculateScrollDistance(int velocityX, int velocityY) {
        if (mStateIdle) {
            // Returns {0, 0}, so a fling adds no scroll distance while the flag is set.
            return new int[2];
        }
        int[] distances = super.calculateScrollDistance(velocityX, velocityY);
        for (int distance : distances) {
            Log.e("tests","==i=="+distance);
        }
        return super.calculateScrollDistance(velocityX, velocityY);
    }
}
