// Stand-in for the XTabLayout library's XTabLayout (library not served by any registry).
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** Tab strip used in layouts; the material TabLayout does all the work. */
public class XTabLayout extends TabLayout {
    /**
     * Extends TabLayout in this stub, so only TabLayout's own attributes are read, not the
     * library's xTab ones.
     */
    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
