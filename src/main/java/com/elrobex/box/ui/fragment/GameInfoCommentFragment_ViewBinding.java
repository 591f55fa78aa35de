/*
 * Looks up the comment list, loading layout and nested scroll view in the inflated root and stores
 * them in GameInfoCommentFragment's fields. unbind() sets them back to null and can run only once;
 * a second call throws IllegalStateException.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.weavey.loading.lib.LoadingLayout;

public class GameInfoCommentFragment_ViewBinding implements Unbinder {
  private GameInfoCommentFragment target;

  public GameInfoCommentFragment_ViewBinding(GameInfoCommentFragment target, View source) {
    this.target = target;

    // A missing id in source makes the lookup throw, so binding fails at once rather than leaving
    // a null field.
    target.commentlist = Utils.findRequiredViewAsType(source, R.id.commentlist, "field 'commentlist'", RecyclerView.class);
    target.loadlayout = Utils.findRequiredViewAsType(source, R.id.loadlayout, "field 'loadlayout'", LoadingLayout.class);
    target.notscrollview = Utils.findRequiredViewAsType(source, R.id.notscrollview, "field 'notscrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    GameInfoCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target is what makes a second unbind() fail the check above.
    this.target = null;

    target.commentlist = null;
    target.loadlayout = null;
    target.notscrollview = null;
  }
}
