/*
 * Connects a ListFragment to its inflated layout. The constructor looks up the RecyclerView,
 * SmartRefreshLayout and LoadingLayout by id and stores them in the fragment's fields. unbind()
 * sets those three fields back to null and may be called once only. The fragment's listeners and
 * request callbacks touch these views, so they expect binding to have happened first.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  public ListFragment_ViewBinding(ListFragment target, View source) {
    this.target = target;

    target.myrecycler = Utils.findRequiredViewAsType(source, R.id.myrecycler, "field 'myrecycler'", RecyclerView.class);
    target.refreshLayouts = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayouts'", SmartRefreshLayout.class);
    target.loadlayout = Utils.findRequiredViewAsType(source, R.id.loadlayout, "field 'loadlayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ListFragment target = this.target;
    // A second unbind() throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myrecycler = null;
    target.refreshLayouts = null;
    target.loadlayout = null;
  }
}
