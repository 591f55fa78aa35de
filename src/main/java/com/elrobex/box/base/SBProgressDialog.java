/*
 * A Dialog whose createDialog factory builds a centred loading dialog from the dialog_loading
 * layout, progress_dialog style and bg_dialog background. setMessage writes text into that
 * layout's txtMsg view.
 */
package com.elrobex.box.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.elrobex.box.R;

public class SBProgressDialog extends Dialog  {

    /**
     * The most recently created dialog; setTitile and setMessage act on their own instance.
     */
    private static SBProgressDialog customProgressDialog = null;

    public SBProgressDialog(Context context) {
        super(context);
    }

    public SBProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static SBProgressDialog createDialog(Context context) {
        // Overwrites the static reference each time, so it always points at the latest dialog
        // built here.
        customProgressDialog = new SBProgressDialog(context,
                R.style.progress_dialog);
        customProgressDialog.setContentView(R.layout.dialog_loading);
        customProgressDialog.getWindow().setBackgroundDrawableResource(
                R.drawable.bg_dialog);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        return customProgressDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        if (customProgressDialog == null) {
            return;
        }

    }

    /**
     * The title argument is ignored; this dialog is returned for chaining.
     */
    public SBProgressDialog setTitile(String strTitle) {
        return this;
    }

    public SBProgressDialog setMessage(String strMessage) {
        // If no txtMsg view is found, for example on a dialog built by a constructor without the
        // dialog_loading content, the message is dropped and the dialog is still returned.
        TextView tvMsg = getWindow().findViewById(R.id.txtMsg);

        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
        return this;
    }
}
