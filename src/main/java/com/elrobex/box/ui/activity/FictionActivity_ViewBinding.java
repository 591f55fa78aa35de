/*
 * Binds FictionActivity's webview field to the fwebview view and clears it in unbind; this screen
 * has no click bindings.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;

public class FictionActivity_ViewBinding implements Unbinder {
  private FictionActivity target;

  public FictionActivity_ViewBinding(FictionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FictionActivity_ViewBinding(FictionActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.fwebview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    FictionActivity target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
