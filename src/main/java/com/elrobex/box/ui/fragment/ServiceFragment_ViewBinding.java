/*
 * Connects ServiceFragment's five view fields to views found by id, and sends clicks on the
 * search, message and download views to its onClick through debounced listeners. The click views
 * are kept only here, not in the fragment, so unbind can detach them. unbind nulls the fields,
 * removes the three listeners and throws IllegalStateException if called a second time.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.elrobex.box.R;
import com.skydoves.transformationlayout.TransformationLayout;

public class ServiceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ServiceFragment target;

  /**
   * view7f0a02a8, view7f0a01ff and view7f0a00ff hold the search, message and download views so
   * that unbind can clear their listeners.
   */
  private View view7f0a02a8;

  private View view7f0a01ff;

  private View view7f0a00ff;

  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if its id is missing from source or the view has
    // the wrong class.
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", RelativeLayout.class);
    target.messagenumber = Utils.findRequiredViewAsType(source, R.id.messagenumber, "field 'messagenumber'", TextView.class);
    target.transformationLayout = Utils.findRequiredViewAsType(source, R.id.transformationLayout, "field 'transformationLayout'", TransformationLayout.class);
    // Only a listener is attached here; these views have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.seach, "method 'onClick'");
    view7f0a02a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'onClick'");
    view7f0a01ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dow, "method 'onClick'");
    view7f0a00ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the fragment's fields first, then detaches and forgets the three click views, so none of
   * them keeps the fragment reachable through its listener.
   */
  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTablayout = null;
    target.viewpager = null;
    target.statusView = null;
    target.messagenumber = null;
    target.transformationLayout = null;

    view7f0a02a8.setOnClickListener(null);
    view7f0a02a8 = null;
    view7f0a01ff.setOnClickListener(null);
    view7f0a01ff = null;
    view7f0a00ff.setOnClickListener(null);
    view7f0a00ff = null;
  }
}
