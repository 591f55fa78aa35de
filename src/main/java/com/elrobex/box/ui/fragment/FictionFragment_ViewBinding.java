/*
 * Attaches a FictionFragment's web view, linear layout and status layout to its fields by looking
 * up each id in the given root view. unbind later detaches them. The constructor does all the
 * lookups, and unbind may run at most once after it.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;

public class FictionFragment_ViewBinding implements Unbinder {
  private FictionFragment target;

  public FictionFragment_ViewBinding(FictionFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.fwebview, "field 'webview'", WebView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FictionFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.layout = null;
    target.statusView = null;
  }
}
