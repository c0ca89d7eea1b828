/*
 * Shows a web page in a JsBridge BridgeWebView under a titled toolbar. initWidget reads linkUrl
 * and pageTitle from the launching intent. initData then sets the title, falling back to the app
 * name, configures zoom and wide viewport, installs the custom client and handler, and loads the
 * stored url. Back walks through the page history before finishing. CustomWebViewClient loads http
 * and https links in the same view, and CustomHandler only prints what the page sends.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.utils.LogUtils;
import com.lannerel.joinzs.utils.StringUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.gyf.barlibrary.ImmersionBar;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.webView)
    BridgeWebView webView;
    //连接
    private String url;
    /**
     * Shown in the toolbar when not empty, and otherwise replaced by the app name.
     */
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_WHITE)
                .statusBarDarkFont(true, 0.2f) //状态栏字体是深色，不写默认为亮色
                .init();
    }

    @Override
    protected void initWidget() {
        Bundle extras = getIntent().getExtras();
        // Without extras both url and title stay null; pageTitle defaults to "" only when extras
        // exist but the key is absent.
        if (extras != null) {
            url = extras.getString("linkUrl");
            LogUtils.log("WebViewActivity", "连接：" + url);
            title = extras.getString("pageTitle", "");
        }
    }

    @Override
    protected void initData() {
        if (StringUtils.isNotEmpty(title)) {
            toolbarTitle.setText(title);
        } else {
            toolbarTitle.setText(getString(R.string.app_name));
        }
        WebSettings webSettings = webView.getSettings();
        //支持缩放
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        //设置此属性，可任意比例缩放。
        webSettings.setUseWideViewPort(true);
        // setMixedContentMode exists from API 21, and compatibility mode lets a secure page load
        // some insecure subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            // 5.0以上开启混合模式加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setVerticalScrollBarEnabled(false);
        // The client is given the same webView so the bridge client works on the view it is
        // attached to.
        webView.setWebViewClient(new CustomWebViewClient(webView));
        webView.setDefaultHandler(new CustomHandler());
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first moves through the page history, and only when no earlier page remains
            // does it finish the activity.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return false;
    }

    class CustomWebViewClient extends BridgeWebViewClient {

        public CustomWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        /**
         * 拦截并处理URL
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https urls are loaded in this view instead of leaving the app; any other
            // scheme falls through to BridgeWebViewClient.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * 证书校验失败时交给默认处理，不继续加载页面
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

    }

    class CustomHandler extends DefaultHandler {

        @Override
        public void handler(String data, CallBackFunction callback) {
            // Prints the incoming data only; the callback is checked for null but never called, so
            // the page gets no reply.
            System.out.println("**输出自定义回调comein**");
            if (callback != null) {
                System.out.println("**输出自定义回调**" + data);
            }
        }
    }
}
