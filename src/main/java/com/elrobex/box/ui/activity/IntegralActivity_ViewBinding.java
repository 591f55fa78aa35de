/*
 * Binds IntegralActivity's four view fields to its layout and attaches a debouncing click listener
 * from the back image to onClick. The back view is kept privately so unbind can remove that
 * listener after clearing the activity's fields.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
    private IntegralActivity target;

    private View view7f0a0087;

    public IntegralActivity_ViewBinding(IntegralActivity target) {
        // Searches under the window's decor view, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is of another type.
        target.loadlayout = Utils.findRequiredViewAsType(source, R.id.loadlayout, "field 'loadlayout'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recylist = Utils.findRequiredViewAsType(source, R.id.recylist, "field 'recylist'", RecyclerView.class);
        target.zongjifen = Utils.findRequiredViewAsType(source, R.id.zongjifen, "field 'zongjifen'", TextView.class);
        // The back image has no field in the activity; it is looked up only to attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.backimage, "method 'onClick'");
        view7f0a0087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IntegralActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadlayout = null;
        target.refreshLayout = null;
        target.recylist = null;
        target.zongjifen = null;

        // Detaching the listener drops the listener's reference to the activity.
        view7f0a0087.setOnClickListener(null);
        view7f0a0087 = null;

    }
}
