/*
 * Connects BindPhoneActivity to its views. The constructor fills the number, code and countdown
 * fields and sends the code, commit and back clicks to onClick through one debouncing listener.
 * unbind, allowed once, clears the fields and detaches every listener.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;

/**
 * Binds BindPhoneActivity's fields; the code button, commit and back go to onClick.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is how a repeat call is caught.
     */
    private BindPhoneActivity target;

    /**
     * Kept so unbind can remove each listener it set.
     */
    private View timecodeViewRef;
    private View commitViewRef;
    private View backViewRef;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // The whole window's decor view is the search root.
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        // Throws at bind time if an id is missing or a view has the wrong type.
        target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", EditText.class);
        target.verificationcode = Utils.findRequiredViewAsType(source, R.id.verificationcode, "field 'verificationcode'", EditText.class);
        target.timecode = Utils.findRequiredViewAsType(source, R.id.timecode, "field 'timecode'", TextView.class);
        // One debouncing listener serves every clickable view.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        // timecode is both a field and a click target, so it is looked up twice.
        timecodeViewRef = Utils.findRequiredView(source, R.id.timecode, "method 'onClick'");
        timecodeViewRef.setOnClickListener(click);
        commitViewRef = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
        commitViewRef.setOnClickListener(click);
        backViewRef = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backViewRef.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // Calling unbind twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding its views after unbind.
        target.phonenumber = null;
        target.verificationcode = null;
        target.timecode = null;

        timecodeViewRef.setOnClickListener(null);
        timecodeViewRef = null;
        commitViewRef.setOnClickListener(null);
        commitViewRef = null;
        backViewRef.setOnClickListener(null);
        backViewRef = null;
    }
}
