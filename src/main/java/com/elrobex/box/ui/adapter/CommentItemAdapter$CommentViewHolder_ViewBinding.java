/*
 * Connects the annotated fields of CommentItemAdapter.CommentViewHolder to the views of one row
 * and later clears them; ButterKnife.bind finds this class by the holder's class name plus
 * _ViewBinding.
 */
package com.elrobex.box.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;

public class CommentItemAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CommentItemAdapter.CommentViewHolder target;

  public CommentItemAdapter$CommentViewHolder_ViewBinding(
      CommentItemAdapter.CommentViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and throws with the quoted field name if the view is
    // absent; the AsType variant also casts the view to the given class.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.comment_iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivLike = Utils.findRequiredView(source, R.id.comment_iv_like, "field 'ivLike'");
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.comment_tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.comment_tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.comment_tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.comment_tv_time, "field 'tvTime'", TextView.class);
    target.likeView = Utils.findRequiredView(source, R.id.ll_like, "field 'likeView'");
  }

  @Override
  public void unbind() {
    CommentItemAdapter.CommentViewHolder target = this.target;
    // Unbinding is allowed once: target is cleared first, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivLike = null;
    target.tvLikeCount = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.tvTime = null;
    target.likeView = null;
  }
}
