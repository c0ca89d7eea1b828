/*
 * Shows a screen with one button that puts a fixed plain-text name on the system clipboard and
 * then launches another installed app by starting its launcher activity through an explicit
 * component. The binding class finds the toolbar views and the button and sends the button's
 * clicks to onViewClicked. The base activity gets the layout from getLayoutId, and
 * initImmersionBar styles the status bar white with dark icons.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 复制文本，打开微信 页面
 */
public class OpenWechatActivity extends BaseActivity {
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.btn_go)
	Button btnGo;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_open_wechat;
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
	protected void initData() {
		toolbarTitle.setText(R.string.wechat_official_accounts);
	}

	@OnClick(R.id.btn_go)
	public void onViewClicked(View view) {
		// Only a click on btn_go acts; any other view passed in is ignored.
		if (view.getId() == R.id.btn_go) {
			ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// 将公众号名称复制到剪贴板
			ClipData mClipData = ClipData.newPlainText("wechat_example", "示例公众号");
			// getSystemService may return null; then the copy and its toast are skipped, but the
			// launch below still runs.
			if (cm != null) {
				cm.setPrimaryClip(mClipData);
				ToastUtils.showToast(OpenWechatActivity.this, "已复制到粘贴板");
			}
			// The launch is tried whether or not the copy happened. If the package or its launcher
			// activity is not installed, startActivity throws ActivityNotFoundException, and a
			// short toast is shown instead of the activity crashing.
			try {
				Intent intent = new Intent();
				ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(cmp);
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(OpenWechatActivity.this, "暂未发现微信", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}
}
