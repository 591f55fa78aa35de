package com.elrobex.box.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.elrobex.box.R;

/**
 * Comment input pinned to the bottom of the screen above the keyboard: an EditText and a send
 * button. Sending passes the trimmed text to the listener and closes the dialog; every close is
 * reported to the listener's dismiss().
 */
public class InputTextMsgDialog extends Dialog {

    private OnTextSendListener mOnTextSendListener;

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_input_text_msg);
        Window window = getWindow();
        // Full width and content height; with gravity BOTTOM the input sits on the screen's bottom
        // edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // Opens the keyboard with the dialog and resizes the window so the input stays above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        EditText input = findViewById(R.id.input_message);
        findViewById(R.id.input_send).setOnClickListener(v -> {
            String msg = input.getText().toString().trim();
            // Whitespace-only input counts as empty and keeps the dialog open.
            if (msg.isEmpty()) {
                Toast.makeText(getContext(), "请输入文字", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mOnTextSendListener != null) mOnTextSendListener.onTextSend(msg);
            // Cleared before dismiss so a reopened dialog starts empty.
            input.setText("");
            // This fires the dismiss listener, so the listener gets onTextSend before dismiss().
            dismiss();
        });
        // Fires once per real close, whether by dismiss(), cancel() or the back key.
        setOnDismissListener(d -> {
            if (mOnTextSendListener != null) mOnTextSendListener.dismiss();
        });
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss();
    }
}
