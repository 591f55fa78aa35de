/*
 * Hosts one WebView screen. initView sets the heading, starts the page load, then configures
 * settings and a WebViewClient that routes each link the page follows. Links with three app
 * schemes are sent to external apps, and http and https links load in the same view. Any other
 * link is ignored. onResume and onPause resume and pause JavaScript timers, and the back view
 * closes the screen through backPage.
 */
package com.elrobex.box.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.http.SdkApi;
import com.elrobex.box.ui.utils.StatusBarUtil;

/**
 * Shows one game activity's web page, built from the server setting (SdkApi.BASE_URL) plus the
 * "aid" intent extra, with the "title" extra as heading.
 */
public class AcInfoActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tiltle)
    TextView title;

    private String aid, titles;
    /**
     * The aid extra is appended as it is; if the extra is absent, string concatenation puts the
     * text null at the end.
     */
    private String url=SdkApi.BASE_URL + "Api/H5sdk/gameactivities.html?aid=";

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ac_info);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this,true);
    }

    @Override
    public void initView() {
        aid = getIntent().getStringExtra("aid");
        titles = getIntent().getStringExtra("title");
        title.setText(titles);
        WebSettings webSettings = webview.getSettings();
        webSettings.setAllowContentAccess(true);
        webview.loadUrl(url + aid);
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
        // 提高渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAppCacheEnabled(true);// 启用Application Caches
        WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null url lets the WebView handle it itself.
                if(url == null) return false;
                try {
                    // These schemes open external apps; if none can handle the intent,
                    // startActivity throws, the toast asks the user to install the app and the
                    // page stays.
                    if(url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mqqwpa://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                }catch (Exception e){
                    Toast.makeText(AcInfoActivity.this, "请检查应用是否安装", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // A link that matches neither branch, such as a tel: link, still returns true, so
                // nothing loads.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                return true;
            }
        };
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(mWebViewClient);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);



        // Mixed-content mode exists only from Lollipop on, so older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webview.setVerticalScrollBarEnabled(false); //垂直不显示小方块

    }

    @Override
    public void initData() {

    }

    @Override
    public void updateView() {

    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with pauseTimers in onPause; both calls act on every WebView in the process, not
        // only this one.
        webview.resumeTimers();//恢复浏览器js执行
    }

    @Override
    protected void onPause() {

        super.onPause();
        webview.pauseTimers();//停止浏览器js执行,与上面的方法对应
    }

    /**
     * Bound to the back view through ButterKnife; backPage is inherited from BaseActivity.
     */
    @OnClick({R.id.back})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                backPage();
                break;
        }
    }
}
