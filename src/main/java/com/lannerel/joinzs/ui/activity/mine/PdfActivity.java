/*
 * Shows a PDF named by the launching intent, reusing a copy cached in the external download folder
 * when one exists and otherwise downloading it there first. initContent reads the document type,
 * URI and three ids from the extras. initData turns the type into a toolbar title and chooses
 * between showPdf and downloadPdf, and the download callback calls showPdf once the file is saved.
 * currentPage is shared between the page callback, which records it, and showPdf, which reopens at
 * it. The toolbar icon forwards the type and ids to SendEmialActivity.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.callback.FileDialogCallback;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.utils.FileUtils;
import com.lannerel.joinzs.utils.LogUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.b.d;
import com.github.barteksc.pdfviewer.b.f;
import com.github.barteksc.pdfviewer.b.g;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * 浏览Pdf的页面
 */
public class PdfActivity extends BaseActivity implements d, f, g {
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.iv_do)
	ImageView ivDo;
	@BindView(R.id.pdfView)
	PDFView pdfView;
	/**
	 * Document kind from the extras; 0 means no value was given, which leaves the title empty and
	 * the icon hidden.
	 */
	private int type;
	private long companyId;
	private long projectId;
	private long paperId;

	/**
	 * Remote location of the PDF; an empty value, or one without a slash, means nothing is loaded.
	 */
	private String fileUri;
	private int currentPage = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pdf;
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
		Bundle extras = getIntent().getExtras();
		// Without extras the screen finishes at once and super.initContent is not called; a
		// missing single key falls back to 0 or an empty string.
		if (extras != null) {
			type = extras.getInt("type", 0);
			fileUri = extras.getString("fileURI", "");
			LogUtils.debug("PdfActivity", "文档：" + fileUri);
			projectId = extras.getLong("projectId", 0);
			companyId = extras.getLong("companyId", 0);
			paperId = extras.getLong("paperId", 0);
			super.initContent();
		} else {
			ToastUtils.showToast(PdfActivity.this, "数据异常");
			finish();
		}
	}

	@Override
	protected void initWidget() {

	}

	@Override
	protected void initData() {
		ivDo.setImageResource(R.mipmap.ic_paper_email);
		String title;
		switch (type) {
			case 1:
				title = "营业执照";
				break;
			case 2:
				title = "法人身份证";
				break;
			case 3:
				title = "初调报告";
				break;
			case 4:
				title = getString(R.string.best_of_the_report);
				break;
			case 5:
				title = "基本工商信息";
				break;
			case 6:
				title = "项目概况报告";
				break;
			case 7:
				title = "商业计划书";
				break;
			case 12:
				title = getString(R.string.industry_paper);
				break;
			// Any type not listed above, including 0, hides the icon, so the email action is
			// offered only for the listed types.
			default:
				ivDo.setVisibility(View.GONE);
				title = "";
				break;

		}
		toolbarTitle.setText(title);
		// 本地已有文件则直接显示，否则先下载
		if (StringUtils.isNotEmpty(fileUri) && fileUri.contains("/")) {
			// Example: a URI ending in /docs/plan.pdf is stored in this folder under the hex form
			// of the URI's hashCode, an underscore and plan.pdf.
			String dirPath = Environment.getExternalStorageDirectory() + "/download";
			String fileName = Integer.toHexString(fileUri.hashCode()) + "_"
					+ fileUri.substring(fileUri.lastIndexOf("/") + 1);
			// The cache is keyed by a hash of the whole URI plus the file name, so two URIs that
			// end in the same name keep separate local files.
			if (FileUtils.isFileExists(new File(dirPath, fileName))) {
				showPdf(dirPath, fileName);
			} else {
				// With no cached file and no network, only a toast is shown and the view stays
				// empty.
				if (NetworkUtils.isNetworkConnected(PdfActivity.this)) {
					downloadPdf(dirPath, fileName);
				} else {
					ToastUtils.showToast(PdfActivity.this, getString(R.string.network_is_not_connected));
				}
			}
		}

	}

	/**
	 * 下载PDF
	 *
	 * @param dirPath  保存路径
	 * @param fileName 文件名称
	 */
	private void downloadPdf(final String dirPath, final String fileName) {
		// Tagging the request with this activity lets OkGo cancel it by tag. FileDialogCallback
		// gets the same folder and name that showPdf reads, which lets b open the file just
		// written.
		OkGo.<File>get(fileUri)
				.tag(this)
				.execute(new FileDialogCallback(PdfActivity.this, dirPath, fileName) {
					@Override
					public void b(Response<File> response) {
						showPdf(dirPath, fileName);
					}

					@Override
					public void a(Response<File> response) {
						super.a(response);
					}
				});

	}

	/**
	 * 显示PDF文档
	 *
	 * @param dirPath  保存路径
	 * @param fileName 文件名称
	 */
	private void showPdf(String dirPath, String fileName) {
		File file = new File(dirPath, fileName);
		// The builder starts from the local file and the page in currentPage, so a view rebuilt
		// after the user changed pages reopens where the reader was.
		pdfView.a(file)
				.a(true)
				.d(false)
				.b(true)
				.a(currentPage)
				.c(true)
				.a((String) null)
				.a(new DefaultScrollHandle(PdfActivity.this))
				.e(true)
				.b(10)
				.a(FitPolicy.WIDTH)
				.f(true)
				.g(false)
				.a();
	}

	@Override
	public void a(int page) {

	}

	@Override
	public void a(int page, int pageCount) {
		// Records the latest page so that a later showPdf starts there.
		currentPage = page;
	}

	@Override
	public void a(int page, Throwable t) {
		Log.e("pdf", "Cannot load page " + page);
	}

	@OnClick(R.id.iv_do)
	public void onViewClicked() {
		// A type of 0 means there is no document kind, so nothing is sent.
		if (type != 0) {
			Intent intent = new Intent(PdfActivity.this, SendEmialActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("companyId", companyId);
			intent.putExtra("projectId", projectId);
			intent.putExtra("paperId", paperId);
			startActivity(intent);
		}
	}
}
