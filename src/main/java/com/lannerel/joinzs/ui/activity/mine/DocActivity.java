/*
 * Displays a document URL passed in the intent inside a bridge-enabled WebView, titled by a
 * numeric document type, with a toolbar icon that sends the type and ids on to the email-sending
 * screen. initContent reads the extras and continues base setup only when they exist; otherwise it
 * finishes. initData then sets the title and configures and loads the page. A loading dialog shows
 * while each page loads and is dismissed when the page finishes.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.Dialog.CustomLoadingDialog;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.utils.LogUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.gyf.barlibrary.ImmersionBar;

public class DocActivity extends BaseActivity {
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.iv_do)
	ImageView ivDo;
	@BindView(R.id.webView)
	BridgeWebView webView;
	/**
	 * Empty string when the extra is absent.
	 */
	private String fileUrl;
	/**
	 * 0 when the extra is absent, and 0 also makes the toolbar icon do nothing.
	 */
	private int docType;
	private CustomLoadingDialog loadingDialog;
	private long companyId;
	private long projectId;
	private long paperId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_doc;
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.color_WHITE)
				.statusBarDarkFont(true, 0.2f)
				.init();
	}

	@Override
	protected void initContent() {
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			docType = bundle.getInt("type",0);
			fileUrl = bundle.getString("fileURI", "");
			LogUtils.log("DocActivity", "文档：" + fileUrl);
			//得到跳转项目的id
			projectId = bundle.getLong("projectId", 0);
			companyId = bundle.getLong("companyId",0);
			paperId = bundle.getLong("paperId",0);
			// Called only after the fields are read, so whatever it triggers sees them already
			// set.
			super.initContent();
		} else {
			ToastUtils.showToast(this, "数据异常");
			this.finish();
		}
	}

	@Override
	protected void initData() {
		ivDo.setImageResource(R.mipmap.ic_paper_email);
		String title = "";
		// Types 1 to 7 and 12 get a title; any other value, including the default 0, leaves the
		// title empty and hides the send icon.
		switch (docType) {
			case 1:
				title = "\u8425\u4e1a\u6267\u7167";
				break;
			case 2:
				title = "\u6cd5\u4eba\u8eab\u4efd\u8bc1";
				break;
			case 3:
				title = "\u521d\u8c03\u62a5\u544a";
				break;
			case 4:
				title = getString(R.string.best_of_the_report);
				break;
			case 5:
				title = "\u57fa\u672c\u5de5\u5546\u4fe1\u606f";
				break;
			case 6:
				title = "\u9879\u76ee\u6982\u51b5\u62a5\u544a";
				break;
			case 7:
				title = "\u5546\u4e1a\u8ba1\u5212\u4e66";
				break;
			case 12:
				title = getString(R.string.industry_paper);
				break;
			default:
				ivDo.setVisibility(View.GONE);
				break;
		}
		toolbarTitle.setText(title);
		initWebView();
	}

	private void initWebView() {
		// 添加缩放按钮
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		// 将图片调整到适合webView的大小
		webSettings.setUseWideViewPort(true);
		/*
		 * Android 5及以上系统开启混合模式加载
		 */
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.setVerticalScrollBarEnabled(false);
		webView.setWebViewClient(new PageLoadClient(webView));
		webView.setDefaultHandler(new NoOpBridgeHandler());
		// Word files open through an online viewer page, with the file URL appended as its src
		// parameter; any other URL loads directly.
		if (fileUrl.endsWith(".doc") || fileUrl.endsWith(".docx")) {
			String viewerUrl = "https://view.officeapps.live.com/op/view.aspx?src=" + fileUrl;
			webView.loadUrl(viewerUrl);
		} else {
			webView.loadUrl(fileUrl);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always finishes the activity rather than stepping back through the WebView history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return false;
	}

	class PageLoadClient extends BridgeWebViewClient {
		public PageLoadClient(BridgeWebView webView) {
			super(webView);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// http and https links load in this same WebView; other schemes fall through to the
			// bridge client.
			if (url.startsWith("http:") || url.startsWith("https:")) {
				view.loadUrl(url);
				return true;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The dialog is created once and reused for later page loads, and it is not shown
			// while the activity is finishing.
			if (loadingDialog == null) {
				loadingDialog = CustomLoadingDialog.createLoadingDialog(DocActivity.this);
			}
			if (!loadingDialog.isShowing() && !DocActivity.this.isFinishing()) {
				loadingDialog.show();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 证书校验失败时取消加载
			handler.cancel();
			super.onReceivedSslError(view, handler, error);
		}
	}

	/**
	 * Default bridge handler: it ignores every message and never invokes the callback.
	 */
	class NoOpBridgeHandler extends DefaultHandler {

		@Override
		public void handler(String message, CallBackFunction function) {
		}

	}

	@OnClick(R.id.iv_do)
	public void onViewClicked() {
		// 0 means no document type was passed, so there is nothing to send.
		if (docType == 0){
			return;
		}
		Intent intent = new Intent(DocActivity.this, SendEmialActivity.class);
		intent.putExtra("type",docType);
		intent.putExtra("companyId",companyId);
		intent.putExtra("projectId",projectId);
		intent.putExtra("paperId",paperId);
		startActivity(intent);
	}
}
