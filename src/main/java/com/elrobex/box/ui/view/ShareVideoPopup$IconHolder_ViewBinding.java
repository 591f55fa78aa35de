/*
 * Binds and clears the two view fields of a ShareVideoPopup.IconHolder. The constructor looks up
 * the icon and name views by id inside the item view, and unbind sets both fields back to null.
 */
package com.elrobex.box.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrobex.box.R;

public class ShareVideoPopup$IconHolder_ViewBinding implements Unbinder {
  private ShareVideoPopup.IconHolder target;

  public ShareVideoPopup$IconHolder_ViewBinding(ShareVideoPopup.IconHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.share_plat_icon, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.share_plat_name, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareVideoPopup.IconHolder target = this.target;
    // A second unbind call ends here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
