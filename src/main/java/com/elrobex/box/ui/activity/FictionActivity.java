/*
 * Full-screen WebView that loads the address from SpUtil.getFiction_url(). initView applies the
 * settings and the link routing: three app schemes open external apps, http and https links load
 * in place, and other links are ignored. webViewSetting, when run, applies a different
 * configuration with its own clients and a back-key listener. JsInterface exposes a back() that
 * closes the screen. onKeyDown makes the back key step through page history before leaving.
 */
package com.elrobex.box.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.ui.utils.AppUtils;
import com.elrobex.box.ui.utils.SpUtil;

public class FictionActivity extends BaseActivity {

    @BindView(R.id.fwebview)
    WebView webview;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_fiction);
    }

    @Override
    public void initView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setAllowContentAccess(true);
        // The stored value is read once, when the screen opens.
        webview.loadUrl(SpUtil.getFiction_url());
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
                // Returning false for a null url leaves it to the WebView's default handling.
                if(url == null) return false;
                try {
                    // Payment and chat schemes are handed to external apps; a missing app makes
                    // startActivity throw, which shows the install toast and keeps the page.
                    if(url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mqqwpa://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                }catch (Exception e){
                    Toast.makeText(FictionActivity.this, "请检查应用是否安装", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // Any link matching neither branch returns true and is dropped without loading.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                return true;
            }
        };
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(mWebViewClient);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);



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
    public void onClick(View view) {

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

    private class JsInterface {
        @JavascriptInterface
        public void back(){
            FictionActivity.this.finish();
        }
    }

    /**
     * Unlike initView, this turns off caching (LOAD_NO_CACHE, app cache off) and built-in zoom.
     * setWebViewClient keeps one client at a time, so the client set last in this method is the
     * one in force when it returns.
     */
    private void webViewSetting() {
        WebSettings settings = webview.getSettings();
        // 是否支持js交互
        settings.setJavaScriptEnabled(true);
        // 默认渲染倍数
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        // 设置默认字符编码集
        settings.setDefaultTextEncodingName("UTF-8");
        // 是否支持系统的的缩放功能手段（放大缩小操作）
        settings.setSupportZoom(true);
        //可以访问文件
        settings.setAllowContentAccess(true);

        // 启用或禁用使用应用程序的缓存
        /*注意：应用程序缓存是独立于正常的基于浏览器的WebView缓存。
        为了有效地使用应用程序缓存，网页必须包含一个缓存清单，该清单以属性manifest
        的形式包含在<html>标签中。*/
        settings.setAppCacheEnabled(false);
        // 是否使用内置缩放机制
        settings.setBuiltInZoomControls(false);
        // 是否适配分辨率
        settings.setUseWideViewPort(true);
        // 控制WebView的内容是否可以扩展到适合屏幕/WebView和/或更大
        settings.setLoadWithOverviewMode(true);

        // 设置加载资源的缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 是否使用js弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否加载图片
        settings.setLoadsImagesAutomatically(true);
        //设置不允许访问文件数据
        settings.setAllowFileAccess(false);
        //HTML5的“sessionStorage”和“localStorage”API来启用或者禁用DOM的存储API
        settings.setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法才能够处理在浏览器中的按钮事件
                    if (url.startsWith("weixin://wap/pay?")){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }else if (url.startsWith("alipays:") || url.startsWith("alipay")){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(mContext)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {//添加确定按钮

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件

                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                    }
                                }).setNegativeButton("取消",null).show();

                    }
                    return true;
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }

        });
        webview.setWebChromeClient(new WebChromeClient() {

        });
        // While history exists, back is always consumed. When AppUtils.checkDoubleClick() returns
        // true, the press is swallowed without going back a page.
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
                    if(!AppUtils.checkDoubleClick()){
                        //点击返回按钮的时候判断有没有上一页
                        webview.goBack(); // goBack()表示返回WebView的上一页面
                    }
                    return true;
                }
                return false;
            }
        });
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // loadIngDialog comes from BaseActivity and is closed each time a page finishes
                // loading.
                loadIngDialog.dismiss();
            }
        });

    }

    /**
     * The back key walks page history first; only when no earlier page exists does the default
     * handling close the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
