/*
 * Attaches MyVoucherFragment's coupon list, refresh layout, loading layout and scroll view to its
 * fields from the inflated root. Each id gets one required lookup, cast to the field's type.
 * unbind later nulls the same four fields.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class MyVoucherFragment_ViewBinding implements Unbinder {
  private MyVoucherFragment target;

  public MyVoucherFragment_ViewBinding(MyVoucherFragment target, View source) {
    this.target = target;

    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.voucher_list, "field 'myRecyclerView'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'layout'", SmartRefreshLayout.class);
    target.loadlayout = Utils.findRequiredViewAsType(source, R.id.loadlayout, "field 'loadlayout'", LoadingLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestscroll, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    MyVoucherFragment target = this.target;
    // target is nulled before the fields, so calling unbind a second time throws here rather than
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;
    target.layout = null;
    target.loadlayout = null;
    target.nestedScrollView = null;
  }
}
