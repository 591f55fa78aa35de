/*
 * Connects TrumpetActivity to its layout: finds the title, list, loading layout and refresh layout
 * by id and stores them in the activity's fields, and gives the back view a debounced click
 * listener that forwards to onClick. unbind clears those fields and that listener once, then
 * refuses a second call.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class TrumpetActivity_ViewBinding implements Unbinder {
  private TrumpetActivity target;

  private View view7f0a0082;

  @UiThread
  public TrumpetActivity_ViewBinding(TrumpetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrumpetActivity_ViewBinding(final TrumpetActivity target, View source) {
    this.target = target;

    View view;
    target.tiltle = Utils.findRequiredViewAsType(source, R.id.tiltle, "field 'tiltle'", TextView.class);
    target.recylist = Utils.findRequiredViewAsType(source, R.id.recylist, "field 'recylist'", RecyclerView.class);
    target.loadlayout = Utils.findRequiredViewAsType(source, R.id.loadlayout, "field 'loadlayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back view has a click handler but no field, so it is found only to attach the listener,
    // and it is remembered in view7f0a0082 so unbind can detach it.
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
  @CallSuper
  public void unbind() {
    TrumpetActivity target = this.target;
    // Throws on a second unbind because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiltle = null;
    target.recylist = null;
    target.loadlayout = null;
    target.refreshLayout = null;

    view7f0a0082.setOnClickListener(null);
    view7f0a0082 = null;
  }
}
