/*
 * Binds HomeGameListFragment2's RecyclerView, LoadingLayout and NestedScrollView fields to views
 * in its layout, and clears them on unbind. Each lookup throws if its id is absent or of the wrong
 * type.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.weavey.loading.lib.LoadingLayout;

public class HomeGameListFragment2_ViewBinding implements Unbinder {
  private HomeGameListFragment2 target;

  public HomeGameListFragment2_ViewBinding(HomeGameListFragment2 target, View source) {
    this.target = target;

    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler_list_game_new, "field 'myRecyclerView'", RecyclerView.class);
    target.loadlayout = Utils.findRequiredViewAsType(source, R.id.loadlayout, "field 'loadlayout'", LoadingLayout.class);
    target.notscrollview = Utils.findRequiredViewAsType(source, R.id.notscrollview, "field 'notscrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HomeGameListFragment2 target = this.target;
    // target doubles as the bound flag, so calling unbind a second time throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;
    target.loadlayout = null;
    target.notscrollview = null;
  }
}
