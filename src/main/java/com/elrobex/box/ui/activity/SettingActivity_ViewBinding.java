/*
 * Binds only the back view's click to SettingActivity's onClick and keeps the view in backViewRef,
 * so unbind can remove the listener. No activity fields are set. unbind clears the target, and a
 * second call throws IllegalStateException.
 */
package com.elrobex.box.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View backViewRef;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the root for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no back view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;



    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
