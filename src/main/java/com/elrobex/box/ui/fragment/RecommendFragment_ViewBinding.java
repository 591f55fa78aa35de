/*
 * Connects RecommendFragment's bound view fields to views found by id in the source view, and
 * routes clicks on the more view to the fragment's onClick. The constructor must finish before the
 * fragment touches any of these fields. unbind nulls every bound field and detaches the click
 * listener. It works only once: after that target is null and a second call throws
 * IllegalStateException.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.elrobex.box.customer.MarqueeText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.skydoves.transformationlayout.TransformationLayout;
import com.youth.banner.Banner;

public class RecommendFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private RecommendFragment target;

  /**
   * The more view, kept so unbind can remove its click listener.
   */
  private View view7f0a020f;

  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the given class; the description text appears in that error.
    target.hengxiang = Utils.findRequiredViewAsType(source, R.id.hengxiang, "field 'hengxiang'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hotlist = Utils.findRequiredViewAsType(source, R.id.hotlist, "field 'hotlist'", LinearLayout.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.text, "field 'textview'", MarqueeText.class);
    // One lookup serves both the more field and its click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    view7f0a020f = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run a reset
    // posted after the first click, and only then calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.newgamet = Utils.findRequiredViewAsType(source, R.id.newgamet, "field 'newgamet'", RelativeLayout.class);
    target.gamehand = Utils.findRequiredViewAsType(source, R.id.gamehand, "field 'gamehand'", ImageView.class);
    target.gamename = Utils.findRequiredViewAsType(source, R.id.gamename, "field 'gamename'", TextView.class);
    target.game_type = Utils.findRequiredViewAsType(source, R.id.game_type, "field 'game_type'", TextView.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler_list_game_new, "field 'myRecyclerView'", RecyclerView.class);
    target.filesize = Utils.findRequiredViewAsType(source, R.id.filesize, "field 'filesize'", TextView.class);
    target.downum = Utils.findRequiredViewAsType(source, R.id.downum, "field 'downum'", TextView.class);
    target.label1 = Utils.findRequiredViewAsType(source, R.id.label1, "field 'label1'", TextView.class);
    target.label2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'label2'", TextView.class);
    target.label3 = Utils.findRequiredViewAsType(source, R.id.label3, "field 'label3'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.transformationLayout = Utils.findRequiredViewAsType(source, R.id.transformationLayout, "field 'transformationLayout'", TransformationLayout.class);
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    // Throwing here stops the listener removal below from running against a view already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails fast.
    this.target = null;

    target.hengxiang = null;
    target.refreshLayout = null;
    target.hotlist = null;
    target.textview = null;
    target.more = null;
    target.mBanner = null;
    target.newgamet = null;
    target.gamehand = null;
    target.gamename = null;
    target.game_type = null;
    target.myRecyclerView = null;
    target.filesize = null;
    target.downum = null;
    target.label1 = null;
    target.label2 = null;
    target.label3 = null;
    target.info = null;
    target.transformationLayout = null;

    // Removing the listener stops the view from keeping the anonymous listener, and through it the
    // fragment, reachable.
    view7f0a020f.setOnClickListener(null);
    view7f0a020f = null;
  }
}
