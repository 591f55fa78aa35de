/*
 * Binds the password-reset screen's views to RetrievePasswordActivity's fields and sends clicks on
 * timecode, commit and back to its onClick. The constructor looks up each id in the given root,
 * throwing if one is missing, and keeps the three clickable views so unbind can remove their
 * listeners. unbind clears the fields and listeners, and throws IllegalStateException if called a
 * second time.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  private RetrievePasswordActivity target;

  /**
   * Kept only so unbind can detach the click listeners; back has no field on the target.
   */
  private View timecodeViewRef;
  private View commitViewRef;
  private View backViewRef;

  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // Searches ids across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Besides the field, this view gets a debouncing listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.timecode, "field 'timecode' and method 'onClick'");
    target.timecode = Utils.castView(view, R.id.timecode, "field 'timecode'", TextView.class);
    timecodeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", EditText.class);
    target.verificationcode = Utils.findRequiredViewAsType(source, R.id.verificationcode, "field 'verificationcode'", EditText.class);
    target.newpassword = Utils.findRequiredViewAsType(source, R.id.newpassword, "field 'newpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pawcheck = Utils.findRequiredViewAsType(source, R.id.pawcheck, "field 'pawcheck'", CheckBox.class);
    // Bound for its click only; nothing is assigned on the target.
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
    RetrievePasswordActivity target = this.target;
    // A second call fails here, before the ViewRef fields are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timecode = null;
    target.phonenumber = null;
    target.verificationcode = null;
    target.newpassword = null;
    target.commit = null;
    target.pawcheck = null;

    // Dropping the listeners also drops their references to the target.
    timecodeViewRef.setOnClickListener(null);
    timecodeViewRef = null;
    commitViewRef.setOnClickListener(null);
    commitViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
