/*
 * Butter Knife view binding for VideoListFragment. The constructor looks up the three required
 * views in source by id and stores them in the fragment's fields, and unbind clears those fields
 * so the views can be released.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.elrobex.box.ui.view.video.VideoPlayRecyclerView;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes this lookup fail, and the field name in
    // the message identifies which binding failed.
    target.mVideoPagerView = Utils.findRequiredViewAsType(source, R.id.frag_rv_video_list, "field 'mVideoPagerView'", VideoPlayRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_empty_view, "field 'emptyView'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.videoSwipeRefreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoListFragment target = this.target;
    // Because target is nulled right after this check, a second unbind call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPagerView = null;
    target.emptyView = null;
    target.mSwipeLayout = null;
  }
}
