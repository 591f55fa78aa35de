/*
 * Wires MyVoucherActivity's views and back button when constructed and undoes that in unbind. The
 * constructor finds each required id under the source view and writes it into the activity's
 * package-visible fields. It keeps the back view so that unbind can detach its listener. unbind
 * may run only once: a second call finds target null and throws.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.elrobex.box.R;

/**
 * Binds MyVoucherActivity's tab views and routes the back button to onClick.
 */
public class MyVoucherActivity_ViewBinding implements Unbinder {
    private MyVoucherActivity target;

    /**
     * Kept only so unbind can remove the back view's listener, since the activity has no field for
     * that view.
     */
    private View backViewRef;

    public MyVoucherActivity_ViewBinding(MyVoucherActivity target) {
        // The decor view is the lookup root, so the content layout must be set before this runs,
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public MyVoucherActivity_ViewBinding(final MyVoucherActivity target, View source) {
        this.target = target;

        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", RelativeLayout.class);
        target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        backViewRef = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backViewRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyVoucherActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.xTablayout = null;
        target.viewpager = null;

        backViewRef.setOnClickListener(null);
        backViewRef = null;
    }
}
