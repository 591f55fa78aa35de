/*
 * Links Edite_Info_Activity's bound fields and its click handler to views in the inflated layout,
 * and removes those links again. The constructor looks up each required view under source, assigns
 * the activity's fields and attaches listeners that forward clicks to onClick. The two clickable
 * views are kept in fields so unbind can detach their listeners.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;

public class Edite_Info_Activity_ViewBinding implements Unbinder {
    private Edite_Info_Activity target;

    private View view7f0a02be;
    private View view7f0a0082;

    public Edite_Info_Activity_ViewBinding(Edite_Info_Activity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public Edite_Info_Activity_ViewBinding(final Edite_Info_Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must contain all three views.
        target.tiltle = Utils.findRequiredViewAsType(source, R.id.tiltle, "field 'tiltle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sharebut, "field 'sharebut' and method 'onClick'");
        target.sharebut = Utils.castView(view, R.id.sharebut, "field 'sharebut'", TextView.class);
        view7f0a02be = view;
        // DebouncingOnClickListener ignores a click that comes before the previous click has been
        // handled, which limits double submits from fast taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.editext = Utils.findRequiredViewAsType(source, R.id.editext, "field 'editext'", EditText.class);
        // The back view has no field; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f0a0082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Edite_Info_Activity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tiltle = null;
        target.sharebut = null;
        target.editext = null;

        // Removing the listeners drops their references to the activity, which has already been
        // nulled above.
        view7f0a02be.setOnClickListener(null);
        view7f0a02be = null;
        view7f0a0082.setOnClickListener(null);
        view7f0a0082 = null;

    }
}
