/*
 * Attaches WelfareFragment's header image, scroll view, welfare list and refresh layout to its
 * fields from the inflated root, with one required lookup per id. unbind nulls the same four
 * fields. The loading layout is not bound here, because the fragment finds it itself.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WelfareFragment_ViewBinding implements Unbinder {
  private WelfareFragment target;

  public WelfareFragment_ViewBinding(WelfareFragment target, View source) {
    this.target = target;

    target.backgroundimg = Utils.findRequiredViewAsType(source, R.id.backgroundimg, "field 'backgroundimg'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.notscrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.welfarelistview = Utils.findRequiredViewAsType(source, R.id.welfarelistview, "field 'welfarelistview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WelfareFragment target = this.target;
    // Nulling target first makes any second unbind call throw here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundimg = null;
    target.nestedScrollView = null;
    target.welfarelistview = null;
    target.swipeRefreshLayout = null;
  }
}
