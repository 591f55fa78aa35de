/*
 * Connects ChangePasswordActivity to its layout. The constructor fills the three EditText fields
 * from a view tree and attaches one click listener to commit and back, which forwards to the
 * activity's onClick. unbind reverses both steps and uses target as a marker that binding has
 * already been cleared.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;

/**
 * Binds ChangePasswordActivity's three password fields and its commit and back clicks.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null is what makes a second unbind throw.
     */
    private ChangePasswordActivity target;

    /**
     * These views are kept only so that unbind can detach their listeners later.
     */
    private View commitViewRef;
    private View backViewRef;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted description names the field in that error.
        target.oldpassword = Utils.findRequiredViewAsType(source, R.id.oldpassword, "field 'oldpassword'", EditText.class);
        target.newpassword = Utils.findRequiredViewAsType(source, R.id.newpassword, "field 'newpassword'", EditText.class);
        target.newpassword1 = Utils.findRequiredViewAsType(source, R.id.newpassword1, "field 'newpassword1'", EditText.class);
        // One debouncing listener serves every clickable view.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so onClick can tell commit from back by its
                // id.
                target.onClick(p0);
            }
        };
        commitViewRef = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
        commitViewRef.setOnClickListener(click);
        backViewRef = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backViewRef.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views of a layout that is no
        // longer bound.
        target.oldpassword = null;
        target.newpassword = null;
        target.newpassword1 = null;

        // Removing each listener stops clicks from reaching an activity that is no longer bound.
        commitViewRef.setOnClickListener(null);
        commitViewRef = null;
        backViewRef.setOnClickListener(null);
        backViewRef = null;
    }
}
