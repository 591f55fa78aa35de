/*
 * Connects TheFistActivity to its layout. The constructor finds the list, title, loading layout
 * and refresh layout by id and writes them into the activity's fields, then sends clicks on the
 * back view to onClick through a debouncing listener. unbind sets those fields to null and removes
 * the listener; it can be called only once.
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

public class TheFistActivity_ViewBinding implements Unbinder {
  private TheFistActivity target;

  private View backView;

  public TheFistActivity_ViewBinding(TheFistActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TheFistActivity_ViewBinding(final TheFistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if an id is missing or has another view type, and
    // the quoted text names the field in that failure.
    target.recylist = Utils.findRequiredViewAsType(source, R.id.recylist, "field 'recylist'", RecyclerView.class);
    target.tiltle = Utils.findRequiredViewAsType(source, R.id.tiltle, "field 'tiltle'", TextView.class);
    target.loadlayout = Utils.findRequiredViewAsType(source, R.id.loadlayout, "field 'loadlayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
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
    TheFistActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylist = null;
    target.tiltle = null;
    target.loadlayout = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
