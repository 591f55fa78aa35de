/*
 * Holds the fragment's list, refresh and loading views in its fields while the view exists and
 * clears them on unbind, so nothing keeps the old view. The constructor needs the inflated root,
 * and each binding may be unbound once.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the open-server page's recycler, refresh layout and loading layout.
 */
public class OpenServiceFragment_ViewBinding implements Unbinder {
  private OpenServiceFragment target;

  public OpenServiceFragment_ViewBinding(OpenServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another class, quoting
    // the field name in the message.
    target.openservicelist = Utils.findRequiredViewAsType(source, R.id.openservicelist, "field 'openservicelist'", RecyclerView.class);
    target.refreshLayouts = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayouts'", SmartRefreshLayout.class);
    target.loadlayout = Utils.findRequiredViewAsType(source, R.id.loadlayout, "field 'loadlayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    OpenServiceFragment target = this.target;
    // A second unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openservicelist = null;
    target.refreshLayouts = null;
    target.loadlayout = null;
  }
}
