/*
 * Binds IconHolder's icon and label fields to views found by id in the item view, and sets both
 * fields back to null on unbind. Only one unbind is allowed, because the first call clears target.
 */
package com.elrobex.box.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;

public class InvestPopup$IconHolder_ViewBinding implements Unbinder {
  private InvestPopup.IconHolder target;

  public InvestPopup$IconHolder_ViewBinding(InvestPopup.IconHolder target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is absent or the view is not
    // of the requested type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.share_plat_icon, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.share_plat_name, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    InvestPopup.IconHolder target = this.target;
    // A second unbind reaches here with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
