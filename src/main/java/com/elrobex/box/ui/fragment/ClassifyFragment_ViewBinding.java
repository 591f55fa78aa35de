/*
 * Binds the views of ClassifyFragment's layout into its fields and sends clicks on the image view
 * to the fragment's onClick method; unbind() undoes both. The constructor must run on the inflated
 * root before the fragment touches any bound field. unbind() can run only once, since a second
 * call finds the target cleared and throws IllegalStateException.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ClassifyFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); null afterwards marks the bindings as cleared.
   */
  private ClassifyFragment target;

  /**
   * Keeps the image view so unbind() can still detach its click listener after the target's field
   * has been nulled.
   */
  private View view7f0a01ab;

  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    View view;
    target.classlist = Utils.findRequiredViewAsType(source, R.id.classlist, "field 'classlist'", RecyclerView.class);
    target.gamerecylist = Utils.findRequiredViewAsType(source, R.id.gamerecylist, "field 'gamerecylist'", RecyclerView.class);
    target.loadlayout = Utils.findRequiredViewAsType(source, R.id.loadlayout, "field 'loadlayout'", LoadingLayout.class);
    target.loadlayout1 = Utils.findRequiredViewAsType(source, R.id.loadlayout1, "field 'loadlayout1'", LoadingLayout.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    // Each required lookup throws when the id is missing from source, so a layout without any of
    // these views fails at bind time. The debouncing listener suppresses repeated clicks fired in
    // quick succession.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    view7f0a01ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imagecard = Utils.findRequiredViewAsType(source, R.id.imagecard, "field 'imagecard'", CardView.class);
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind() hit the check above instead of nulling
    // the fields again.
    this.target = null;

    target.classlist = null;
    target.gamerecylist = null;
    target.loadlayout = null;
    target.loadlayout1 = null;
    target.smartrefreshlayout = null;
    target.image = null;
    target.imagecard = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, so the view
    // no longer keeps it reachable.
    view7f0a01ab.setOnClickListener(null);
    view7f0a01ab = null;
  }
}
