/*
 * Binds HomeGameListFragment1's RecyclerView, LoadingLayout and NestedScrollView fields to views
 * in its layout, and clears them on unbind. findRequiredViewAsType throws if an id is missing or
 * has another type.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.weavey.loading.lib.LoadingLayout;

public class HomeGameListFragment1_ViewBinding implements Unbinder {
  private HomeGameListFragment1 target;

  public HomeGameListFragment1_ViewBinding(HomeGameListFragment1 target, View source) {
    this.target = target;

    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler_list_game_new, "field 'myRecyclerView'", RecyclerView.class);
    target.loadlayout = Utils.findRequiredViewAsType(source, R.id.loadlayout, "field 'loadlayout'", LoadingLayout.class);
    target.notscrollview = Utils.findRequiredViewAsType(source, R.id.notscrollview, "field 'notscrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HomeGameListFragment1 target = this.target;
    // target marks the bound state; once it is nulled, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;
    target.loadlayout = null;
    target.notscrollview = null;
  }
}
