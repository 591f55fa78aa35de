/*
 * Binds five views onto the fragment's fields and attaches click listeners to the search, message
 * and download buttons that forward the clicked view to the fragment's onClick. The clickable
 * views are kept in fields so that unbind can detach their listeners after clearing the bound
 * fields.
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

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  /**
   * Keeps the search button so unbind can remove its listener.
   */
  private View view7f0a02a8;

  /**
   * Keeps the message button so unbind can remove its listener.
   */
  private View view7f0a01ff;

  /**
   * Keeps the download button so unbind can remove its listener.
   */
  private View view7f0a00ff;

  public ClassFragment_ViewBinding(final ClassFragment target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view before it is stored in its own field.
    View view;
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", RelativeLayout.class);
    target.messagenumber = Utils.findRequiredViewAsType(source, R.id.messagenumber, "field 'messagenumber'", TextView.class);
    target.transformationLayout = Utils.findRequiredViewAsType(source, R.id.transformationLayout, "field 'transformationLayout'", TransformationLayout.class);
    view = Utils.findRequiredView(source, R.id.seach, "method 'onClick'");
    view7f0a02a8 = view;
    // The debouncing listener filters rapid repeat clicks before doClick; forwarding the clicked
    // view lets the fragment's switch tell the three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'onClick'");
    view7f0a01ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dow, "method 'onClick'");
    view7f0a00ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClassFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTablayout = null;
    target.viewpager = null;
    target.statusView = null;
    target.messagenumber = null;
    target.transformationLayout = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    view7f0a02a8.setOnClickListener(null);
    view7f0a02a8 = null;
    view7f0a01ff.setOnClickListener(null);
    view7f0a01ff = null;
    view7f0a00ff.setOnClickListener(null);
    view7f0a00ff = null;
  }
}
