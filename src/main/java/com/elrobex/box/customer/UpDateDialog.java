/*
 * Shows an update prompt that the user cannot dismiss by tapping outside or pressing back. The
 * caller sets details and a click listener through chainable setters, then shows the dialog.
 * onCreate inflates the layout, looks up the views, writes the details and wires the update and
 * cancel buttons to the listener. While a download runs, the caller pushes progress and button
 * state into the already-created views, so those setters work only after the first show has run
 * onCreate.
 */
package com.elrobex.box.customer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrobex.box.R;

public class UpDateDialog extends Dialog {
    private Context context;
    private String message;
    private ProgressBar download_progress;
    private TextView download_tv_status;
    private TextView updatebutton;
    private TextView updatedDetails;

    private String details;
    private String positive;
    private String negtive;

    private int imageResId = -1;
    public OnClickBottomListener onClickBottomListener;
    private ImageView cancel;

    public UpDateDialog(@NonNull Context context) {
        super(context, R.style.UpDateDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatedialoglayout);
        setCanceledOnTouchOutside(false);
        setCanceledOnTouchOutside(false);
        // Together with the outside-touch setting, the only ways out are the listener callbacks,
        // and neither click handler dismisses the dialog itself.
        setCancelable(false);
        initView();
        // Must follow initView, because updatedDetails is still null until the view lookup runs.
        refreshView();
        initEvent();
    }

    private void initEvent() {
        updatebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, clicks on either control are ignored.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onUpdateClick();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onCancelClick();
                }
            }
        });

    }

    /**
     * Empty or null details leave the layout's default text in place.
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(details)) {
            updatedDetails.setText(details);
        }
    }

    @Override
    public void show() {
        // On the first show, super.show() triggers onCreate, so refreshView runs twice; on later
        // shows this picks up details changed through setUpdatedDetails since the last show.
        super.show();
        refreshView();
    }

    private void initView() {
        download_progress = findViewById(R.id.download_progress);
        download_tv_status = findViewById(R.id.download_tv_status);
        updatebutton = findViewById(R.id.updatebutton);
        updatedDetails=findViewById(R.id.updateddetails);
        cancel=findViewById(R.id.cancel);
    }

    /**
     * Expects progress as a fraction: 0.456 becomes Math.round(45.6) = 46. The size in bytes is
     * formatted as a short human-readable size for the status text.
     */
    public void setDownload_progress(float progress, long size) {
        download_progress.setProgress(Math.round(progress * 100));
        String startsize= Formatter.formatShortFileSize(context,size );
        download_tv_status.setText("文件大小：" + startsize);
    }

    /**
     * Lets the caller relabel the update button, for example during a download, and disable it so
     * repeated taps are blocked.
     */
    public void setButtonState(String text, boolean enable) {
        updatebutton.setText(text);
        updatebutton.setEnabled(enable);
    }

    /**
     * Returns this so the setters can be chained before show().
     */
    public UpDateDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public UpDateDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getUpdatedDetails() {
        return details;
    }

    public UpDateDialog setUpdatedDetails(String details) {
        this.details = details;
        return this;
    }


    /**
     * Callbacks for the update button and the cancel view; the implementer decides whether to
     * dismiss.
     */
    public interface OnClickBottomListener {
        void onUpdateClick();
        void onCancelClick();
    }

}
