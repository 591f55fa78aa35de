/*
 * Attaches HomeFragment's annotated view fields and its click handler to views in the inflated
 * layout, and detaches them again. The constructor looks up each id in source, assigns the fields,
 * and routes message, seach and dow clicks to target.onClick through debouncing listeners. unbind
 * reverses all of this and may run only once.
 */
package com.elrobex.box.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.elrobex.box.R;
import com.skydoves.transformationlayout.TransformationLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These three views are held only so unbind can remove their listeners later; seach and dow have
   * no matching field on the fragment.
   */
  private View messageView;

  private View seachView;

  private View dowView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // findRequiredView throws if the id is missing from source, so the layout must contain every
    // bound id.
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onClick'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", ImageView.class);
    messageView = view;
    // Each listener passes the clicked view on to onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.messagenumber = Utils.findRequiredViewAsType(source, R.id.messagenumber, "field 'messagenumber'", TextView.class);
    target.transformationLayout = Utils.findRequiredViewAsType(source, R.id.transformationLayout, "field 'transformationLayout'", TransformationLayout.class);
    view = Utils.findRequiredView(source, R.id.seach, "method 'onClick'");
    seachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dow, "method 'onClick'");
    dowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target doubles as the bound flag: it is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTablayout = null;
    target.viewpager = null;
    target.message = null;
    target.messagenumber = null;
    target.transformationLayout = null;

    // Removing the listeners stops these views from keeping references to the fragment.
    messageView.setOnClickListener(null);
    messageView = null;
    seachView.setOnClickListener(null);
    seachView = null;
    dowView.setOnClickListener(null);
    dowView = null;
  }
}
