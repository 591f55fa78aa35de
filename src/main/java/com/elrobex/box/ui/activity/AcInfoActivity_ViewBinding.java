/*
 * Binds AcInfoActivity's title and webview fields and its back-button click, looking them up in
 * the decor view by default. unbind undoes these bindings and may run only once.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;

public class AcInfoActivity_ViewBinding implements Unbinder {
  private AcInfoActivity target;

  private View view2131361923;

  public AcInfoActivity_ViewBinding(AcInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcInfoActivity_ViewBinding(final AcInfoActivity target, View source) {
    this.target = target;

    View view;
    // The field named title is bound to the view whose id is tiltle.
    target.title = Utils.findRequiredViewAsType(source, R.id.tiltle, "field 'title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // Kept so unbind can remove the click listener.
    view2131361923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AcInfoActivity target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webview = null;

    view2131361923.setOnClickListener(null);
    view2131361923 = null;
  }
}
