/*
 * Assigns NoticeListActivity's loading layout, refresh layout and recycler view from the source
 * view in the constructor. It fails at once if an id is absent or of the wrong type. The back view
 * is remembered so unbind can remove its click listener after clearing the three fields. unbind
 * works once and throws on a repeat.
 */
package com.elrobex.box.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds NoticeListActivity's list views and its back click.
 */
public class NoticeListActivity_ViewBinding implements Unbinder {
    private NoticeListActivity target;

    private View backViewRef;

    public NoticeListActivity_ViewBinding(NoticeListActivity target) {
        // Searches from the decor view, so call this only after the activity has set its content.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeListActivity_ViewBinding(final NoticeListActivity target, View source) {
        this.target = target;

        target.loadlayout = Utils.findRequiredViewAsType(source, R.id.loadlayout, "field 'loadlayout'", LoadingLayout.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        target.recylist = Utils.findRequiredViewAsType(source, R.id.recylist, "field 'recylist'", RecyclerView.class);
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        backViewRef = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backViewRef.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        NoticeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind reach the throw above.
        this.target = null;

        target.loadlayout = null;
        target.refreshlayout = null;
        target.recylist = null;

        backViewRef.setOnClickListener(null);
        backViewRef = null;
    }
}
