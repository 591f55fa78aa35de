/*
 * Shows a modal dialog that loads the privacy policy page from SdkApi.BASE_URL into a WebView and
 * reports the user's choice through OnClickBottomListener. onCreate inflates the layout, blocks
 * back-press and outside-touch dismissal, then runs initView to bind views and configure the
 * WebView before initEvent wires the two buttons. Each button dismisses the dialog first and then
 * calls the listener if one is set. Two ClickableSpan subclasses open the privacy policy or user
 * agreement in WebViewActivity.
 */
package com.elrobex.box.customer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrobex.box.R;
import com.elrobex.box.http.SdkApi;
import com.elrobex.box.ui.activity.WebViewActivity;
import com.elrobex.box.ui.utils.AppUtils;

public class AgreementDialog extends Dialog {

    /**
     * Public and also set through setOnClickBottomListener; it may stay null, in which case the
     * click handlers skip the callback.
     */
    public OnClickBottomListener onClickBottomListener;
    private TextView cancelButton;
    private TextView confirm;
    private WebView webView;
    private Context context;

    public AgreementDialog(Context context) {
        super(context, R.style.UpDateDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreementlayout);
        // With both flags off, the user can close the dialog only through the confirm or cancel
        // button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // initView must follow setContentView, since findViewById searches the inflated layout and
        // returns null before it; initEvent in turn needs the views initView found.
        initView();
        initEvent();
    }

    private void initEvent() {
        confirm.setOnClickListener(view -> {
            // Dismissed before the callback, so the listener runs after the dialog has closed.
            this.dismiss();
            if (this.onClickBottomListener != null) {
                onClickBottomListener.onConfirmClick();
            }
        });

        //设置取消按钮被点击后，向外界提供监听
        cancelButton.setOnClickListener(view -> {
            this.dismiss();
            if (this.onClickBottomListener != null) {
                onClickBottomListener.onCancelClick();
            }
        });
    }

    private void initView() {
        webView = findViewById(R.id.title);
        confirm = findViewById(R.id.confirm);
        cancelButton = findViewById(R.id.cancel_button);

        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAppCacheEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // setMixedContentMode exists only from API 21, so the check keeps older devices from
        // calling a missing method; on newer ones the page may not load insecure resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setHorizontalScrollBarEnabled(false);
        // The path is appended by plain string concatenation, so BASE_URL must end with a slash
        // for the URL to resolve.
        webView.loadUrl(SdkApi.BASE_URL + "Api/H5sdk/privacy_policy.html");


    }

    public void setTitle(String titles) {
    }

    private void refreshView() {

    }

    /**
     * 设置按钮被点击后，向外界提供监听
     */
    public AgreementDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }


    public interface OnClickBottomListener {
        void onCancelClick();

        void onConfirmClick();
    }


    class TextPrivacyClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.RED);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            // The activity starts only when AppUtils.checkDoubleClick() returns false.
            if (!AppUtils.checkDoubleClick()) {
                // Built from SdkApi.BASE_URL, the same page that initView loads.
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", SdkApi.BASE_URL + "Api/H5sdk/privacy_policy.html").putExtra("title", "隐私政策"));
            }

        }

    }

    /**
     * Same red, non-underlined drawing and guard as TextPrivacyClick, but opens the user agreement
     * page under a different title.
     */
    class TextAgreementClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.RED);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            if (!AppUtils.checkDoubleClick()) {
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", SdkApi.BASE_URL + "Api/H5sdk/user_agreement.html").putExtra("title", "用户协议"));
            }

        }

    }
}
