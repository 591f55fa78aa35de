package com.elrobex.box.customer;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.elrobex.box.R;

/**
 * Confirmation dialog with a title and confirm / cancel buttons. The buttons only report to the
 * listener; the caller decides when to dismiss.
 */
public class LogoutDialog extends Dialog {

    private TextView title;
    private OnClickBottomListener listener;

    public LogoutDialog(Context context) {
        // The layout must hold logout_title, logout_confirm and logout_cancel, or construction
        // throws.
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_logout);
        title = findViewById(R.id.logout_title);
        findViewById(R.id.logout_confirm).setOnClickListener(v -> {
            // A click before a listener is set does nothing, and the dialog stays open either way.
            if (listener != null) listener.onConfirmClick();
        });
        findViewById(R.id.logout_cancel).setOnClickListener(v -> {
            if (listener != null) listener.onCancelClick();
        });
    }

    /** Sets the question shown in the dialog; works before or after show(). */
    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
    }

    public interface OnClickBottomListener {
        void onConfirmClick();

        void onCancelClick();
    }
}
