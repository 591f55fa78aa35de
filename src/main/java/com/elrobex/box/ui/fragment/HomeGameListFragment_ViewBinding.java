/*
 * Connects a HomeGameListFragment to its inflated layout. The constructor looks up the game
 * RecyclerView and the NestedScrollView by id and stores them in the fragment's fields. unbind()
 * later sets those fields back to null, and it may run only once.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;

public class HomeGameListFragment_ViewBinding implements Unbinder {
  private HomeGameListFragment target;

  public HomeGameListFragment_ViewBinding(HomeGameListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view has
    // another type; the quoted field name is only used in that error message.
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler_list_game_new, "field 'myRecyclerView'", RecyclerView.class);
    target.notscrollview = Utils.findRequiredViewAsType(source, R.id.notscrollview, "field 'notscrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HomeGameListFragment target = this.target;
    // target is nulled just below, so a second unbind() fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;
    target.notscrollview = null;
  }
}
