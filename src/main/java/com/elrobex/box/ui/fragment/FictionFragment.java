/*
 * Hosts a WebView that loads a stored URL the first time the page is lazily loaded, under a
 * transparent status bar with a spacer view. webViewSetting turns on JavaScript and DOM storage,
 * turns off caching, and installs a client that decides where each navigation goes. Three listed
 * app schemes and any non-http URL are sent to external apps through ACTION_VIEW intents; http and
 * https links load in place, carrying the Referer that shouldInterceptRequest last recorded. The
 * back key walks the WebView history, and the pause and destroy callbacks pass the lifecycle on to
 * the WebView.
 */
package com.elrobex.box.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseFragment;
import com.elrobex.box.ui.utils.AppUtils;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FictionFragment extends BaseFragment {


    @BindView(R.id.fwebview)
    WebView webview;
    @BindView(R.id.status_view)
    RelativeLayout statusView;
    @BindView(R.id.layout)
    LinearLayout layout;
    private String url;

    public FictionFragment() {
        // Required empty public constructor
    }


    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_fiction, null, false);
    }

    @Override
    protected void initView() {

        StatusBarUtil.setStatusBarFullTransparent(mContext);
        int h = StatusBarUtil.getActionBarHeight(mContext);
        StatusBarUtil.setLightMode(mContext);
        // Sets the status bar spacer height from the action bar height, in pixels.
        statusView.setMinimumHeight(h);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Light status bar mode is applied again every time the fragment is shown after being
        // hidden.
        if (!hidden){
            StatusBarUtil.setLightMode(mContext);
        }
    }

    @Override
    public void onLazyLoad() {

        // Settings and clients are installed before loadUrl so they already apply to the first
        // page.
        webViewSetting();
        webview.loadUrl(SpUtil.getFiction_url());

    }

    @Override
    public void initData() {
        // The dialog shown here is dismissed in onPageFinished.
        loadIngDialog.show();
    }

    @Override
    public void updateView() {
        // Pairs with webview.onPause in onPause.
        webview.onResume();
    }

    private void webViewSetting(){
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false); // 不显示缩放按钮
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setDomStorageEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        WebViewClient webViewClient = new WebViewClient() {
            // Holds the last Referer header seen in shouldInterceptRequest. That method runs off
            // the main thread while this field is read on it, so it is volatile.
            volatile String mReffer ;
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView handle the navigation itself.
                if (url == null){
                    return false;
                }
                try {
                    if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mqqwpa://")) {
                        // The decoded form is used only for these schemes; all other branches use
                        // the raw URL.
                        String decodedUrl = URLDecoder.decode(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(decodedUrl));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector means the intent resolves only by
                        // its action, category and data.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // startActivity throws when no installed app handles the scheme; a toast is
                    // shown and the WebView is left to handle the URL.
                    Toast.makeText(mContext, "请检查应用是否安装", Toast.LENGTH_SHORT).show();
                    return false;
                }
                try {
                    if (url.startsWith("http:") || url.startsWith("https:") ) {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        // When no Referer has been recorded the map stays empty, so both calls
                        // load the URL without extra headers.
                        if(!TextUtils.isEmpty(mReffer)) {
                            extraHeaders.put("referer", mReffer);
                            view.loadUrl(url, extraHeaders);
                        } else {
                            view.loadUrl(url, extraHeaders);
                        }

                    }else {
                        // Any other scheme is handed to an external app; if that throws, the catch
                        // below loads the URL in the WebView instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    }
                    // True tells the WebView the navigation was handled here, so it does not load
                    // the URL a second time.
                    return true;
                } catch (Exception e) {
                    view.loadUrl(url);
                    return true;
                }

            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadIngDialog.dismiss();
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {
                String url = request.getUrl().toString();
                Map<String, String> headerList = request.getRequestHeaders();

                Iterator it = headerList.entrySet().iterator();
                while(it.hasNext()){
                    Map.Entry entry = (Map.Entry) it.next();
                }
                // The key lookup is case-sensitive, so only a header named exactly "Referer"
                // updates mReffer.
                if (headerList.containsKey("Referer")) {
                    mReffer = headerList.get("Referer");
                }
                // The request is passed on unchanged; this override only records the header.
                return super.shouldInterceptRequest(view, request);
            }
        };
        WebChromeClient webChromeClient = new WebChromeClient() {
        };
        webview.setWebChromeClient(webChromeClient);
        webview.setWebViewClient(webViewClient);
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // The key is consumed only while there is history to go back to; when
                // AppUtils.checkDoubleClick() returns true the press is consumed without
                // navigating.
                if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()){
                    if (AppUtils.checkDoubleClick()){

                    }else {
                        webview.goBack();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private class JsInterface {
        @JavascriptInterface
        public void back() {
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
    }

    private void webViewGoBack(){
        webview.goBack();
    }






    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message with what equal to 1 moves the WebView back one page.
            if ( msg.what == 1 ) {
                webViewGoBack();
            }
        }
    };

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before destroy is called on it.
        layout.removeView(webview);
        webview.destroy();
        super.onDestroy();
    }

}
