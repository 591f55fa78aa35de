/*
 * Butter Knife binding for PopularityActivity. The constructor looks up five views into the
 * activity's fields and routes back-button clicks to onClick, and unbind reverses both steps.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PopularityActivity_ViewBinding implements Unbinder {
  private PopularityActivity target;

  private View backView;

  /**
   * Uses the activity window's decor view as the root searched for every id.
   */
  public PopularityActivity_ViewBinding(PopularityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PopularityActivity_ViewBinding(final PopularityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or if the view has a different type.
    target.recylist = Utils.findRequiredViewAsType(source, R.id.recylist, "field 'recylist'", RecyclerView.class);
    target.loadlayout = Utils.findRequiredViewAsType(source, R.id.loadlayout, "field 'loadlayout'", LoadingLayout.class);
    target.tiltle = Utils.findRequiredViewAsType(source, R.id.tiltle, "field 'tiltle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.handimage = Utils.findRequiredViewAsType(source, R.id.handimage, "field 'handimage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores a click that follows the previous one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopularityActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylist = null;
    target.loadlayout = null;
    target.tiltle = null;
    target.refreshLayout = null;
    target.handimage = null;

    // Removing the back view's listener stops it from holding a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
