/*
 * Binds CommentPopUp's list and count fields to views looked up by id in a source view, and clears
 * them again on unbind. The single-argument constructor uses the dialog window's decor view as the
 * source.
 */
package com.elrobex.box.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;

public class CommentPopUp_ViewBinding implements Unbinder {
  private CommentPopUp target;

  @UiThread
  public CommentPopUp_ViewBinding(CommentPopUp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentPopUp_ViewBinding(CommentPopUp target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the view cannot be found or
    // cast.
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.dialog_comment_list, "field 'commentListView'", RecyclerView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.comment_dialog_tv_count, "field 'tvCommentCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentPopUp target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentListView = null;
    target.tvCommentCount = null;
  }
}
