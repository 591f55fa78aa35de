/*
 * Connects SreachActivity to its layout: the two-argument constructor finds each view by id under
 * a root view, casts it into the matching field, and attaches a debounced click listener that
 * forwards to the activity's onClick on the back, clear-text and clear-history icons. Those three
 * views are also kept here so that unbind can detach their listeners. unbind reverses everything
 * once and clears the target, so the bindings cannot be used again.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SreachActivity_ViewBinding implements Unbinder {
  private SreachActivity target;

  /**
   * Kept so unbind can remove the click listener from the back icon; the two fields below do the
   * same for the clear-text and clear-history icons.
   */
  private View view7f0a0087;

  private View view7f0a00b8;

  private View view7f0a00b6;

  @UiThread
  public SreachActivity_ViewBinding(SreachActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SreachActivity_ViewBinding(final SreachActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field and method in its message, if the layout
    // lacks this id, so a layout change surfaces at bind time rather than as a null field.
    view = Utils.findRequiredView(source, R.id.backimage, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.backimage, "field 'back'", ImageView.class);
    view7f0a0087 = view;
    // DebouncingOnClickListener drops a click that follows too quickly after one already handled,
    // so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.seachedi = Utils.findRequiredViewAsType(source, R.id.seachedi, "field 'seachedi'", EditText.class);
    target.renmengame = Utils.findRequiredViewAsType(source, R.id.renmengame, "field 'renmengame'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cleareditext, "field 'cleareditext' and method 'onClick'");
    target.cleareditext = Utils.castView(view, R.id.cleareditext, "field 'cleareditext'", ImageView.class);
    view7f0a00b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.clearHistory, "field 'clearHistory' and method 'onClick'");
    target.clearHistory = Utils.castView(view, R.id.clearHistory, "field 'clearHistory'", ImageView.class);
    view7f0a00b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sreachview = Utils.findRequiredViewAsType(source, R.id.sreachview, "field 'sreachview'", ConstraintLayout.class);
    target.sreachlist = Utils.findRequiredViewAsType(source, R.id.sreachlist, "field 'sreachlist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SreachActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.seachedi = null;
    target.renmengame = null;
    target.cleareditext = null;
    target.flowLayout = null;
    target.clearHistory = null;
    target.sreachview = null;
    target.sreachlist = null;

    view7f0a0087.setOnClickListener(null);
    view7f0a0087 = null;
    view7f0a00b8.setOnClickListener(null);
    view7f0a00b8 = null;
    view7f0a00b6.setOnClickListener(null);
    view7f0a00b6 = null;
  }
}
