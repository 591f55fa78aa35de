/*
 * Connects LoginActivity to its layout. The constructor fills the username and password fields
 * from a view tree and attaches one click listener to back, commit, register and forget, all of
 * which go to the activity's onClick. unbind detaches the listeners and nulls the fields once; a
 * second call throws.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;

/**
 * Binds LoginActivity's two fields and routes back, login and the two links to onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which serves as the guard against a second unbind.
     */
    private LoginActivity target;

    /**
     * Kept only so that unbind can remove each listener.
     */
    private View backViewRef;
    private View commitViewRef;
    private View registerViewRef;
    private View forgetViewRef;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // The decor view is the root here, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Throws when the id is absent or of another view type. The quoted text names the field in
        // that error.
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        // One debouncing listener serves every clickable view.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick picks the action from the id of the clicked view.
                target.onClick(p0);
            }
        };
        backViewRef = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backViewRef.setOnClickListener(click);
        commitViewRef = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
        commitViewRef.setOnClickListener(click);
        registerViewRef = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
        registerViewRef.setOnClickListener(click);
        forgetViewRef = Utils.findRequiredView(source, R.id.forget, "method 'onClick'");
        forgetViewRef.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // The target is cleared before anything else, so a repeated call fails here instead of
        // touching views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.username = null;
        target.password = null;

        // Listeners are detached so that no click reaches the released activity.
        backViewRef.setOnClickListener(null);
        backViewRef = null;
        commitViewRef.setOnClickListener(null);
        commitViewRef = null;
        registerViewRef.setOnClickListener(null);
        registerViewRef = null;
        forgetViewRef.setOnClickListener(null);
        forgetViewRef = null;
    }
}
