/*
 * Fills BoutiqueFragment's bound view fields from its inflated layout and clears them again on
 * unbind. The constructor looks up each id with Utils.findRequiredViewAsType, which throws if a
 * view is absent or of the wrong type. The layout id swipeRefreshLayout is stored in the field
 * refreshLayout.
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

public class BoutiqueFragment_ViewBinding implements Unbinder {
  private BoutiqueFragment target;

  /**
   * source is the root view that the ids are searched under; target is kept so that unbind can
   * null the same fields later.
   */
  public BoutiqueFragment_ViewBinding(BoutiqueFragment target, View source) {
    this.target = target;

    target.boutiquerecycler = Utils.findRequiredViewAsType(source, R.id.boutiquerecycler, "field 'boutiquerecycler'", RecyclerView.class);
    target.backgroundimg = Utils.findRequiredViewAsType(source, R.id.backgroundimg, "field 'backgroundimg'", ImageView.class);
    target.notscrollview = Utils.findRequiredViewAsType(source, R.id.notscrollview, "field 'notscrollview'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BoutiqueFragment target = this.target;
    // Nulling target below makes a second unbind fail here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boutiquerecycler = null;
    target.backgroundimg = null;
    target.notscrollview = null;
    target.refreshLayout = null;
  }
}
