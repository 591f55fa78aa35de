/*
 * Connects CertificationActivity to its views. The constructor fills the name and ID fields and
 * routes commit and back to onClick through one debouncing listener. unbind, allowed once, clears
 * both fields and detaches the two listeners.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;

/**
 * Binds CertificationActivity's name and ID fields and its commit and back clicks.
 */
public class CertificationActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, marking the bindings as cleared.
     */
    private CertificationActivity target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View commitViewRef;
    private View backViewRef;

    public CertificationActivity_ViewBinding(CertificationActivity target) {
        // Views are found under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
        this.target = target;

        // Throws if an id is missing or not an EditText.
        target.realname = Utils.findRequiredViewAsType(source, R.id.realname, "field 'realname'", EditText.class);
        target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
        // One debouncing listener serves every clickable view.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        CertificationActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.realname = null;
        target.idcard = null;

        commitViewRef.setOnClickListener(null);
        commitViewRef = null;
        backViewRef.setOnClickListener(null);
        backViewRef = null;
    }
}
