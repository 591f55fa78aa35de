/*
 * Connects AppliedManagementActivity to its views. The constructor fills the activity's three view
 * fields and points six views at one debouncing listener that calls the activity's onClick. unbind
 * reverses this once, clearing those fields and listeners so the views no longer reach the
 * activity.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds AppliedManagementActivity's profile views and routes its six clickable views to onClick.
 */
public class AppliedManagementActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a second unbind is detected.
     */
    private AppliedManagementActivity target;

    /**
     * These references are kept only so unbind can detach the listeners.
     */
    private View handimageViewRef;
    private View usernameViewRef;
    private View qianmingViewRef;
    private View settinglayoutViewRef;
    private View logoutViewRef;
    private View backViewRef;

    public AppliedManagementActivity_ViewBinding(AppliedManagementActivity target) {
        // The decor view is the search root, so every id is looked up in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public AppliedManagementActivity_ViewBinding(final AppliedManagementActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is the wrong type, so a
        // layout mismatch fails at bind time.
        target.handimage = Utils.findRequiredViewAsType(source, R.id.handimage, "field 'handimage'", CircleImageView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.qianming = Utils.findRequiredViewAsType(source, R.id.qianming, "field 'qianming'", TextView.class);
        // One debouncing listener serves every clickable view.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        // handimage, username and qianming are looked up again as plain Views for their click
        // listeners.
        handimageViewRef = Utils.findRequiredView(source, R.id.handimage, "method 'onClick'");
        handimageViewRef.setOnClickListener(click);
        usernameViewRef = Utils.findRequiredView(source, R.id.username, "method 'onClick'");
        usernameViewRef.setOnClickListener(click);
        qianmingViewRef = Utils.findRequiredView(source, R.id.qianming, "method 'onClick'");
        qianmingViewRef.setOnClickListener(click);
        settinglayoutViewRef = Utils.findRequiredView(source, R.id.settinglayout, "method 'onClick'");
        settinglayoutViewRef.setOnClickListener(click);
        logoutViewRef = Utils.findRequiredView(source, R.id.logout, "method 'onClick'");
        logoutViewRef.setOnClickListener(click);
        backViewRef = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backViewRef.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        AppliedManagementActivity target = this.target;
        // A second unbind is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.handimage = null;
        target.username = null;
        target.qianming = null;

        // Detaching each listener drops the view's path back to the activity through the listener.
        handimageViewRef.setOnClickListener(null);
        handimageViewRef = null;
        usernameViewRef.setOnClickListener(null);
        usernameViewRef = null;
        qianmingViewRef.setOnClickListener(null);
        qianmingViewRef = null;
        settinglayoutViewRef.setOnClickListener(null);
        settinglayoutViewRef = null;
        logoutViewRef.setOnClickListener(null);
        logoutViewRef = null;
        backViewRef.setOnClickListener(null);
        backViewRef = null;
    }
}
