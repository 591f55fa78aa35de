/*
 * Binds three views from the inflated layout to the fragment's fields by resource id and clears
 * them again on unbind.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class BTorH5Fragment_ViewBinding implements Unbinder {
  private BTorH5Fragment target;

  public BTorH5Fragment_ViewBinding(BTorH5Fragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field in the given description if the
    // view is missing or is of another type.
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler_list_game_new, "field 'myRecyclerView'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'layout'", SmartRefreshLayout.class);
    target.loadlayout = Utils.findRequiredViewAsType(source, R.id.loadlayout, "field 'loadlayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    BTorH5Fragment target = this.target;
    // Unbind may run only once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the fragment.
    this.target = null;

    target.myRecyclerView = null;
    target.layout = null;
    target.loadlayout = null;
  }
}
