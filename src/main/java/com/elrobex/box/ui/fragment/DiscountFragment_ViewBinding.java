package com.elrobex.box.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds DiscountFragment's annotated views from the inflated layout and clears them on unbind.
 */
public class DiscountFragment_ViewBinding implements Unbinder {
  private DiscountFragment target;

  public DiscountFragment_ViewBinding(DiscountFragment target, View source) {
    this.target = target;

    target.discountlistview = Utils.findRequiredViewAsType(source, R.id.discountlistview, "field 'discountlistview'", RecyclerView.class);
    target.backgroundimg = Utils.findRequiredViewAsType(source, R.id.backgroundimg, "field 'backgroundimg'", ImageView.class);
    target.gamehand = Utils.findRequiredViewAsType(source, R.id.gamehand, "field 'gamehand'", ImageView.class);
    // The field nestedScrollView is bound to the view with id notscrollview, and
    // swipeRefreshLayout to id swipeRefreshLayout.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.notscrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * A second unbind throws because target is already null. The fields are nulled so the fragment
   * keeps no view references after its view is gone.
   */
  @Override
  public void unbind() {
    DiscountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountlistview = null;
    target.backgroundimg = null;
    target.gamehand = null;
    target.nestedScrollView = null;
    target.swipeRefreshLayout = null;
  }
}
