/*
 * Non-cancelable dialog that shows a fixed layout and switches its host activity to full screen;
 * no controls are wired, so the code that shows it is responsible for closing it.
 */
package com.elrobex.box.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.elrobex.box.R;
import com.elrobex.box.ui.utils.StatusBarUtil;

public class FenBaoDialog extends Dialog {
    Context context;

    public FenBaoDialog(@NonNull Context context) {
        super(context, R.style.UpDateDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenbaolayout);
        // Requires the context to be an Activity; any other context makes this cast throw when the
        // dialog is created.
        StatusBarUtil.fullScreen((Activity) context);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }



    @Override
    public void show() {
        // Only delegates to Dialog.show().
        super.show();
    }
}
