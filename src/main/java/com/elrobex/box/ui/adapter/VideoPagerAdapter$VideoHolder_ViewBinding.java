/*
 * Binds the views of one short-video list item to the fields of a VideoPagerAdapter.VideoHolder,
 * and later clears those fields again. The constructor looks up each view by its id under the
 * given source view and stores it in the matching holder field. unbind drops every reference and
 * works only once, since a second call finds the target already null and throws.
 */
package com.elrobex.box.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.elrobex.box.ui.view.player.ShortVideoPalyer;

public class VideoPagerAdapter$VideoHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set in the constructor and nulled by the first unbind,
   * which is how a repeat call is detected.
   */
  private VideoPagerAdapter.VideoHolder target;

  @UiThread
  public VideoPagerAdapter$VideoHolder_ViewBinding(VideoPagerAdapter.VideoHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is not found under source or the view is
    // not of the requested class, and the message names the field. The holder's thumb field is not
    // bound here.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_item, "field 'videoView'", ShortVideoPalyer.class);
    target.gameLogo = Utils.findRequiredViewAsType(source, R.id.video_game_logo, "field 'gameLogo'", ImageView.class);
    target.gameLogo2 = Utils.findRequiredViewAsType(source, R.id.game_video_logo, "field 'gameLogo2'", ImageView.class);
    // These three views are taken as plain View, so any view type in the layout is accepted for
    // them.
    target.commentIcon = Utils.findRequiredView(source, R.id.video_game_comment, "field 'commentIcon'");
    target.heartView = Utils.findRequiredView(source, R.id.video_game_heart, "field 'heartView'");
    target.shareView = Utils.findRequiredView(source, R.id.video_game_share, "field 'shareView'");
    target.forwardDetail = Utils.findRequiredViewAsType(source, R.id.game_detail_tv_view, "field 'forwardDetail'", TextView.class);
    target.txt_gameName = Utils.findRequiredViewAsType(source, R.id.game_tv_game_name, "field 'txt_gameName'", TextView.class);
    target.txt_commentCount = Utils.findRequiredViewAsType(source, R.id.video_game_comment_count, "field 'txt_commentCount'", TextView.class);
    target.txt_tag1 = Utils.findRequiredViewAsType(source, R.id.video_game_tag_1, "field 'txt_tag1'", TextView.class);
    target.txt_tag2 = Utils.findRequiredViewAsType(source, R.id.video_game_tag_2, "field 'txt_tag2'", TextView.class);
    target.txt_tag3 = Utils.findRequiredViewAsType(source, R.id.video_game_tag_3, "field 'txt_tag3'", TextView.class);
    target.txt_score = Utils.findRequiredViewAsType(source, R.id.game_video_tv_start_value, "field 'txt_score'", TextView.class);
    target.txt_likeCount = Utils.findRequiredViewAsType(source, R.id.video_txt_like_count, "field 'txt_likeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPagerAdapter.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.gameLogo = null;
    target.gameLogo2 = null;
    target.commentIcon = null;
    target.heartView = null;
    target.shareView = null;
    target.forwardDetail = null;
    target.txt_gameName = null;
    target.txt_commentCount = null;
    target.txt_tag1 = null;
    target.txt_tag2 = null;
    target.txt_tag3 = null;
    target.txt_score = null;
    target.txt_likeCount = null;
  }
}
