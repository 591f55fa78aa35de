/*
 * Binds AcActivity's annotated view fields and its back-button click when constructed, and undoes
 * both in unbind. The one-argument constructor searches the activity window's decor view. Each
 * findRequired call fails if the id is absent or the view has the wrong type. unbind may run once,
 * because it clears target and throws on a repeat call.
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

public class AcActivity_ViewBinding implements Unbinder {
  private AcActivity target;

  /**
   * Kept so unbind can detach the back view's click listener.
   */
  private View view2131361923;

  public AcActivity_ViewBinding(AcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcActivity_ViewBinding(final AcActivity target, View source) {
    this.target = target;

    View view;
    target.recylist = Utils.findRequiredViewAsType(source, R.id.recylist, "field 'recylist'", RecyclerView.class);
    target.loadlayout = Utils.findRequiredViewAsType(source, R.id.loadlayout, "field 'loadlayout'", LoadingLayout.class);
    target.tiltle = Utils.findRequiredViewAsType(source, R.id.tiltle, "field 'tiltle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131361923 = view;
    // Forwards clicks to AcActivity.onClick; ButterKnife's debouncing listener drops a repeat
    // click that lands before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AcActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylist = null;
    target.loadlayout = null;
    target.tiltle = null;
    target.refreshLayout = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131361923.setOnClickListener(null);
    view2131361923 = null;
  }
}
