/*
 * Shows a web page in a WebView, taking its title and address from the Intent extras "title" and
 * "url". initView sets up the WebView and keeps navigation inside it, except for three
 * app-specific URL schemes that are handed to the system. It also exposes JsInterface to page
 * script under the name "cybox", so a page can close the screen, open other activities or show the
 * invite popup. The back view and the hardware back key both step back through WebView history
 * first, and finish the activity only when there is no history left. The share button opens a
 * popup built from the same title and address.
 */
package com.elrobex.box.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;
import com.elrobex.box.ui.view.InvestPopup;
import com.elrobex.box.ui.view.ShareVideoPopup;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tiltle)
    TextView tiltle;
    @BindView(R.id.sharebut)
    TextView sharebut;
    private String url;
    private ShareVideoPopup mSharePop;
    private String pageTitle;
    /**
     * Built once, when the activity object is constructed, from the base URL, the channel ID and
     * the user ID read at that moment; values that change afterwards do not reach this field.
     */
    private String investUrl = HttpApi.BASE_URL + "friend_recom_register.html?c="
            + AppConfigModle.getInstance().getChannelID()
            + "&uid=" + SpUtil.getUserId();
    private InvestPopup mPopUp;
    private String gamename;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_web_view);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @Override
    public void initView() {
        pageTitle = getIntent().getStringExtra("title");
        tiltle.setText(pageTitle);
        // A missing "title" extra leaves pageTitle null, so isEmpty() throws and the empty catch
        // absorbs it; the share button then keeps the visibility the layout gives it.
        try {
            // An empty title, or any title in this fixed list, hides the share button; every other
            // title shows it.
            if (pageTitle.isEmpty() || pageTitle.equals("用户协议") || pageTitle.equals("隐私政策") || pageTitle.equals("隐私协议") || pageTitle.equals("福利任务") || pageTitle.equals("联系客服") || pageTitle.equals("我的礼包") || pageTitle.equals("服务协议") || pageTitle.equals("签到")) {
                sharebut.setVisibility(View.GONE);
            } else {
                sharebut.setVisibility(View.VISIBLE);
            }

        } catch (NullPointerException e) {

        }
        // Prepared here because page script can call inviteFriends at any time after the page
        // loads.
        mPopUp = new InvestPopup(this);
        mPopUp.setData("分享给好友", investUrl);
        url = getIntent().getStringExtra("url");

        WebSettings webSettings = webview.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.loadUrl(url);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //启用或禁用 DOM storage API。
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //启用或禁用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 是否可访问文件
        webSettings.setAllowFileAccess(true);
        // 默认的文本编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 是否保存密码
        webSettings.setSavePassword(false);
        // 保存表单数据
        webSettings.setSaveFormData(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//设置渲染优先级
        webSettings.setAppCacheEnabled(true);// 启用Application Caches
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, pages may load insecure resources inside secure ones; older versions
            // keep the platform default.
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(false); //垂直不显示
        // Returning true means this client handled the URL. The three listed schemes go to
        // whichever installed app claims them, and every other URL is loaded into this same
        // WebView, so links never leave the screen.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url == null) return false;
                try {
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mqqwpa://")) //QQ
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某個scheme开头的url的APP)
                    Toast.makeText(WebViewActivity.this, "请检查应用是否安装", Toast.LENGTH_SHORT).show();
                    return false;
                }
                webView.loadUrl(url);
                return true;
            }
        };
        // An empty WebChromeClient is still installed, because without one the WebView ignores
        // page requests such as JavaScript alert dialogs.
        webview.setWebChromeClient(new WebChromeClient() {
        });
        webview.setWebViewClient(webViewClient);
        // Each @JavascriptInterface method of JsInterface becomes callable from page script, for
        // example cybox.back() or cybox.inviteFriends().
        webview.addJavascriptInterface(new JsInterface(), "cybox");
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public boolean handleAsynMsg(Message message) {
        return false;
    }

    /**
     * Wired up by the generated binding class. The back view does the same as onKeyDown. The share
     * popup is created on the first click from the title and url read in initView, and the same
     * popup is reused afterwards.
     */
    @Override
    @OnClick({R.id.back, R.id.sharebut})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (webview.canGoBack()) {
                    webview.goBack();// 返回前一个页面
                } else {
                    finish();
                }
                break;
            case R.id.sharebut:
                if (mSharePop == null) {
                    mSharePop = new ShareVideoPopup(this);
                    mSharePop.setData(pageTitle, url);
                }
                mSharePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
        }
    }


    /**
     * WebView calls these methods on its own background thread, not on the UI thread.
     */
    private class JsInterface {
        @JavascriptInterface
        public void back() {
            finish();
        }

        @JavascriptInterface
        public void intentCertification() {
            Intent intent = new Intent(WebViewActivity.this, CertificationActivity.class);
            startActivity(intent);

        }

        @JavascriptInterface
        public void inviteFriends() {
            // Repeated calls from the page while the invite popup is already showing are ignored.
            if (mPopUp.isShowing()) {
                Log.d("CY", "mPopUp.isShowing: ");
                return;
            }
            Log.d("CY", "inviteFriends: ");
            // showAtLocation works on views, so it is posted to the main looper instead of running
            // on the script thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mPopUp.showAtLocation(webview, Gravity.BOTTOM, 0, 0);
                }
            });
        }

        @JavascriptInterface
        public void bindPhone() {
            Intent intent = new Intent(WebViewActivity.this, BindPhoneActivity.class);
            startActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning true consumes the back key and keeps the activity open while history remains;
     * other keys, and back with no history, go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void updateView() {

    }
}
