/*
 * Resolves each required id under the source view and stores it in NoticeDetailsActivity when
 * constructed. A missing id or a view of the wrong type makes it fail at once. unbind nulls the
 * three fields and detaches the back listener, and throws if called a second time.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;

/**
 * Binds NoticeDetailsActivity's three text views and its back click.
 */
public class NoticeDetailsActivity_ViewBinding implements Unbinder {
    private NoticeDetailsActivity target;

    private View backViewRef;

    public NoticeDetailsActivity_ViewBinding(NoticeDetailsActivity target) {
        // The window's decor view is the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeDetailsActivity_ViewBinding(final NoticeDetailsActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        // Built before the back view is looked up; it forwards every debounced click on that view
        // to the activity's onClick.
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
        NoticeDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.time = null;
        target.content = null;

        backViewRef.setOnClickListener(null);
        backViewRef = null;
    }
}
