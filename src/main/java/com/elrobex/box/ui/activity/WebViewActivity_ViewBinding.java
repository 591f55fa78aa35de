/*
 * Binds WebViewActivity's views and click handlers. The constructor looks up webview, tiltle and
 * sharebut by id, stores them in the activity's fields, and sends clicks on the share and back
 * views to the activity's single onClick method. unbind undoes all of this, clearing the fields
 * and listeners so the activity's views are no longer referenced.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View sharebutView;

  private View backView;

  /**
   * Uses the window's decor view as the lookup root, so it can only find the views after
   * setContentView has attached the layout.
   */
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tiltle = Utils.findRequiredViewAsType(source, R.id.tiltle, "field 'tiltle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sharebut, "field 'sharebut' and method 'onClick'");
    target.sharebut = Utils.castView(view, R.id.sharebut, "field 'sharebut'", TextView.class);
    sharebutView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding a
    // click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.tiltle = null;
    target.sharebut = null;

    sharebutView.setOnClickListener(null);
    sharebutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
