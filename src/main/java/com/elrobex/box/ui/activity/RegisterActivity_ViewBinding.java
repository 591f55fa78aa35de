/*
 * Binds the register screen's views to RegisterActivity's fields and sends clicks on five of them
 * to its onClick, then undoes all of it in unbind. The constructor looks up each id in the given
 * root, casts the view to the field's type and stores it on the target. Views that take clicks are
 * also kept in the *ViewRef fields, so unbind can later remove their listeners. unbind clears the
 * target's fields and those listeners, and a second call throws IllegalStateException.
 */
package com.elrobex.box.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrobex.box.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, which uses null to tell that bindings are
   * already cleared.
   */
  private RegisterActivity target;

  /**
   * These are the views that carry click listeners, kept only so unbind can detach them; back has
   * no field on the target, so backViewRef is its only reference here.
   */
  private View typeViewRef;
  private View timecodeViewRef;
  private View commitViewRef;
  private View useragreementViewRef;
  private View backViewRef;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With the window's decor view as the root, every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error, so binding stops at the first missing view.
    view = Utils.findRequiredView(source, R.id.registertype, "field 'type' and method 'onClick'");
    target.type = Utils.castView(view, R.id.registertype, "field 'type'", TextView.class);
    typeViewRef = view;
    // Butter Knife's debouncing listener drops a second tap that arrives before the first one is
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need a field
    // but no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneregisterlayout, "field 'phoneLayout'", LinearLayout.class);
    target.usernameLayout = Utils.findRequiredViewAsType(source, R.id.usernameregisterlayout, "field 'usernameLayout'", LinearLayout.class);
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
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", CheckBox.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password1 = Utils.findRequiredViewAsType(source, R.id.password1, "field 'password1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.useragreement, "field 'useragreement' and method 'onClick'");
    target.useragreement = Utils.castView(view, R.id.useragreement, "field 'useragreement'", TextView.class);
    useragreementViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pawcheck = Utils.findRequiredViewAsType(source, R.id.pawcheck, "field 'pawcheck'", CheckBox.class);
    target.pawcheck1 = Utils.findRequiredViewAsType(source, R.id.pawcheck1, "field 'pawcheck1'", CheckBox.class);
    target.xieyi = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'xieyi'", LinearLayout.class);
    // back is bound only for its click; no field on the target receives it.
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
    RegisterActivity target = this.target;
    // Guards against a second unbind, since the ViewRef fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    // Nulling each bound field releases the views from the activity once it no longer uses them.
    target.type = null;
    target.title = null;
    target.phoneLayout = null;
    target.usernameLayout = null;
    target.timecode = null;
    target.phonenumber = null;
    target.verificationcode = null;
    target.password = null;
    target.commit = null;
    target.agreement = null;
    target.username = null;
    target.password1 = null;
    target.useragreement = null;
    target.pawcheck = null;
    target.pawcheck1 = null;
    target.xieyi = null;

    // Removing the listener also drops the anonymous listener, which holds a reference to the
    // target.
    typeViewRef.setOnClickListener(null);
    typeViewRef = null;
    timecodeViewRef.setOnClickListener(null);
    timecodeViewRef = null;
    commitViewRef.setOnClickListener(null);
    commitViewRef = null;
    useragreementViewRef.setOnClickListener(null);
    useragreementViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
