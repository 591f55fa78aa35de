/*
 * Finds the schedule list and loading layout in the inflated root and assigns them to
 * GameInfoOpenServiceFragment's fields; unbind() nulls them and throws IllegalStateException on a
 * second call.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.weavey.loading.lib.LoadingLayout;

public class GameInfoOpenServiceFragment_ViewBinding implements Unbinder {
  private GameInfoOpenServiceFragment target;

  public GameInfoOpenServiceFragment_ViewBinding(GameInfoOpenServiceFragment target, View source) {
    this.target = target;

    // A missing id throws here, so binding fails at once instead of leaving a null field for a
    // later callback to trip over.
    target.openservicelist = Utils.findRequiredViewAsType(source, R.id.openservicelist, "field 'openservicelist'", RecyclerView.class);
    target.loadlayout = Utils.findRequiredViewAsType(source, R.id.loadlayout, "field 'loadlayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    GameInfoOpenServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openservicelist = null;
    target.loadlayout = null;
  }
}
