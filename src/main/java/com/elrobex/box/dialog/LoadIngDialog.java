package com.elrobex.box.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.elrobex.box.R;

/**
 * Small modal spinner shown while a request runs. Back still closes it; a tap outside does not.
 */
public class LoadIngDialog extends Dialog {

    public LoadIngDialog(Context context) {
        super(context, R.style.progress_dialog);
        // Built in code with no layout file; the style gives the window its look.
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
