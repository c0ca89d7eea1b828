/*
 * Shows a company's paper files (overview, business, beginning and best rows) and opens each one
 * in a PDF or document viewer. initContent reads the company and project from the launching
 * Intent's extras. initData hides the overview row when there is no project or no data. A row
 * click either reuses a URL cached in a field or fetches one from the server first. A fetched URL
 * is cached and passed to openFileWithPermission, which goes through the storage permission
 * request before openFile picks the viewer. For business, beginning and best files the server may
 * instead answer 519, which opens an apply dialog, or 516, which only toasts; confirming the
 * dialog posts verifyEnterpriseFile with the fileType left by the last click.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.Company;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.view.ChoosePopupWindow;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

/**
 * 项目底稿-尽调底稿
 */
public class ProjectPaperCompanyActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_overview)
    LinearLayout llOverview;

    /**
     * Filled only from the launching Intent's extras in initContent; a missing extra leaves the
     * default empty name, id 0 or flag 0.
     */
    private String companyName;
    private long companyId, projectId;
    /**
     * 0 hides the overview row in initData; any other value keeps it visible.
     */
    private int hasDataFlag;

    private Intent viewIntent;
    /**
     * Stays null when the extra is missing or is not a Company; verifyEnterpriseFile then sends
     * only the name and file type.
     */
    private Company companyInfo;

    /**
     * A new popup is built each time showApplyDialog runs while none is showing; while one is
     * showing, dispatchKeyEvent swallows back-key releases.
     */
    private ChoosePopupWindow applyDialog;
    /**
     * Cached file URLs, one per row: an empty value makes the next click fetch from the server,
     * and a non-empty one opens directly.
     */
    private String overviewUrl, businessUrl, beginningUrl, bestUrl;
    /**
     * Every row click sets this to 2 (overview), 5 (business), 3 (beginning) or 4 (best).
     * requestOverviewFile and verifyEnterpriseFile read it later, so they depend on the most
     * recent click.
     */
    private int fileType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_paper_company;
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
        // Without extras the page has no company to show, so it toasts and finishes, and
        // super.initContent is never reached.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            companyName = extras.getString("companyName", "");
            companyId = extras.getLong("companyId", 0);
            projectId = extras.getLong("projectId", 0);
            hasDataFlag = extras.getInt("hasDataFlag", 0);
            // A failed cast is caught here, so a bad companyInfo extra only leaves the field null.
            try {
                companyInfo = (Company) extras.getSerializable("companyInfo");
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.initContent();
        } else {
            ToastUtils.showToast(this, "数据异常");
            finish();
        }
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(companyName);
        // A projectId of -1 hides the overview row whatever hasDataFlag is. Otherwise the row is
        // hidden only when hasDataFlag is 0; for example projectId 7 with flag 1 keeps it visible.
        if (projectId == -1) {
            llOverview.setVisibility(View.GONE);
        } else {
            if (hasDataFlag == 0) {
                llOverview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each row sets fileType before anything else, then opens the cached URL or requests it. The
     * overview row checks the network here, while requestCompanyFile does its own check.
     */
    @OnClick({R.id.ll_overview, R.id.ll_business, R.id.ll_beginning, R.id.ll_best})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_overview:
                fileType = 2;
                if (StringUtils.isNotEmpty(overviewUrl)) {
                    openFileWithPermission(fileType, overviewUrl);
                } else {
                    if (NetworkUtils.isNetworkConnected(this)) {
                        requestOverviewFile();
                    } else {
                        ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
                    }
                }
                break;
            case R.id.ll_business:
                fileType = 5;
                if (StringUtils.isNotEmpty(businessUrl)) {
                    openFileWithPermission(fileType, businessUrl);
                } else {
                    requestCompanyFile(fileType);
                }
                break;
            case R.id.ll_beginning:
                fileType = 3;
                if (StringUtils.isNotEmpty(beginningUrl)) {
                    openFileWithPermission(fileType, beginningUrl);
                } else {
                    requestCompanyFile(fileType);
                }
                break;
            case R.id.ll_best:
                fileType = 4;
                if (StringUtils.isNotEmpty(bestUrl)) {
                    openFileWithPermission(fileType, bestUrl);
                } else {
                    requestCompanyFile(fileType);
                }
                break;
        }
    }

    /**
     * Asks for read and write external storage under request code 2. openFile is the first
     * Runnable given to requestPermission, and the second Runnable is empty.
     */
    private void openFileWithPermission(final int type, final String url) {
        requestPermission(2, new String[]{
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new Runnable() {
                    public void run() {
                        openFile(type, url);
                    }
                },
                new Runnable() {
                    public void run() {
                    }
                });
    }

    /**
     * 打开公司相关的文件
     */
    private void openFile(int type, String url) {
        // An empty URL shows a no-file toast instead of opening a viewer.
        if (StringUtils.isNotEmpty(url)) {
            // The .pdf suffix is tested first, so an https URL ending in .pdf goes to PdfActivity.
            // Any other https URL, or one ending in .doc or .docx, goes to DocActivity; everything
            // else is refused with an unsupported-type toast.
            if (url.endsWith(".pdf")) {
                viewIntent = new Intent(this, PdfActivity.class);
            } else if (url.endsWith(".doc") || url.endsWith(".docx") || url.startsWith("https:")) {
                viewIntent = new Intent(this, DocActivity.class);
            } else {
                ToastUtils.showToast(this, "文件类型不支持");
                return;
            }
            // The viewer's type extra equals the row's fileType except for the overview, where 2
            // is sent as 6; any other type adds no type extra.
            switch (type) {
                case 2:
                    viewIntent.putExtra("type", 6);
                    break;
                case 3:
                    viewIntent.putExtra("type", 3);
                    break;
                case 4:
                    viewIntent.putExtra("type", 4);
                    break;
                case 5:
                    viewIntent.putExtra("type", 5);
                    break;
            }
            viewIntent.putExtra("companyId", companyId);
            viewIntent.putExtra("projectId", projectId);
            viewIntent.putExtra("fileURI", url);
            startActivity(viewIntent);
        } else {
            ToastUtils.showToast(this, "暂无该文件～");
        }
    }

    /**
     * 请求概览
     */
    private void requestOverviewFile() {
        // Asks for the overview as html by projectId and the shared fileType. The callback reads
        // the result through JsonParams.getResult, caches the URL in overviewUrl and opens it
        // straight away.
        String token = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("type", fileType);
        params.put("extension", "html");
        String jsonParams = JsonParams.toJsonBody(params);
        OkGo.<LzyResponse<NullModel>>post("https://test.server.example/gemini-api/api/project/getProjectFile")
                .a("token", token)
                .a(jsonParams)
                .execute(new DialogCallback<LzyResponse<NullModel>>(this) {
                    @Override
                    public void b(Response<LzyResponse<NullModel>> response) {
                        LzyResponse<NullModel> lzyResponse = response.body();
                        NullModel data = JsonParams.getResult(lzyResponse);
                        overviewUrl = data.getUrl();
                        openFileWithPermission(fileType, overviewUrl);
                    }
                });

    }

    /**
     * 请求具体文件
     */
    private void requestCompanyFile(final int type) {
        // Fetches a business, beginning or best file by company name. The captured type, not the
        // shared fileType, decides which cache field the callback fills.
        if (NetworkUtils.isNetworkConnected(this)) {
            String token = JsonParams.getAppToken(this);
            HashMap<String, Object> params = new HashMap<>();
            params.put("enterpriseName", companyName);
            params.put("fileType", type);
            String jsonParams = JsonParams.toJsonBody(params);
            OkGo.<LzyResponse<NullModel>>post("https://test.server.example/gemini-api/api/enterprise/getEnterpriseFile")
                    .a("token", token)
                    .a(jsonParams)
                    .execute(new DialogCallback<LzyResponse<NullModel>>(this) {
                        @Override
                        public void b(Response<LzyResponse<NullModel>> response) {
                            LzyResponse<NullModel> lzyResponse = response.body();
                            int code = lzyResponse.code;
                            // On code 0 the URL is cached in the field for this type and then
                            // opened, so later clicks on the same row skip the request.
                            if (code == 0) {
                                //返回成功
                                NullModel data = JsonParams.getResult(lzyResponse);
                                String url = data.getUrl();
                                switch (type) {
                                    case 3:
                                        beginningUrl = url;
                                        break;
                                    case 4:
                                        bestUrl = url;
                                        break;
                                    case 5:
                                        businessUrl = url;
                                        break;
                                }
                                openFileWithPermission(type, url);
                            } else if (code == 519) {
                                showApplyDialog(type);
                            } else if (code == 516) {
                                //申请中
                                if (type == 3 || type == 5)
                                    ToastUtils.showToast(ProjectPaperCompanyActivity.this, getString(R.string.applying_for_file));
                                else if (type == 4)
                                    ToastUtils.showToast(ProjectPaperCompanyActivity.this, getString(R.string.applying_for_file_best));
                            }
                        }
                    });
        } else {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }
    }

    /**
     * Chooses the dialog texts by type: 3 and 5 share the general texts, while 4 uses the
     * best-file texts and sets isBest. Any other type returns without showing anything.
     */
    private void showApplyDialog(final int type) {
        String title = "";
        String content = "";
        boolean isBest;
        if (type == 3 || type == 5) {
            title = getString(R.string.apply_for_file);
            content = getString(R.string.content_apply_for_file);
            isBest = false;
        } else if (type == 4) {
            title = getString(R.string.apply_for_file_best);
            content = getString(R.string.content_apply_for_file_best);
            isBest = true;
        } else {
            return;
        }
        // A call while the popup is already showing hides it instead of stacking a second one.
        if (applyDialog != null && applyDialog.isShowing()) {
            applyDialog.hideWithAnimation(this);
        } else {
            applyDialog = new ChoosePopupWindow(this, 0, title, content, isBest,
                    "取消", "确定", confirmListener);
            applyDialog.setOutsideTouchable(false);//不允许点击外部消失
            setLayoutInScreen(applyDialog, true);
            // Anchored at the bottom centre of the root layout_activity view.
            applyDialog.showAtLocation((View) findViewById(R.id.layout_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * With a network connection the confirm button hides the dialog and sends the application.
     * Offline it only toasts, and the dialog stays open.
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (NetworkUtils.isNetworkConnected(ProjectPaperCompanyActivity.this)) {
                applyDialog.hideWithAnimation(ProjectPaperCompanyActivity.this);
                //向公司申请资料
                verifyEnterpriseFile();
            } else {
                ToastUtils.showToast(ProjectPaperCompanyActivity.this, getString(R.string.network_is_not_connected));
            }
        }
    };

    /**
     * 查询/申请公司文件
     */
    private void verifyEnterpriseFile() {
        // Applies for the company name and the shared fileType, which still holds the value from
        // the row click that led to the dialog. The registration details are added only when
        // companyInfo is present. The server's msg is toasted whatever the response code.
        String token = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("enterpriseName", companyName);
        params.put("fileType", fileType);
        if (companyInfo != null) {
            params.put("creditCode", companyInfo.getCreditCode());
            params.put("keyNo", companyInfo.getKeyNo());
            params.put("no", companyInfo.getNo());
            params.put("operName", companyInfo.getOperName());
            params.put("startDate", companyInfo.getStartDate());
        }
        String jsonParams = JsonParams.toJsonBody(params);
        OkGo.<LzyResponse<NullModel>>post("https://test.server.example/gemini-api/api/enterprise/verifyEnterpriseFile")
                .a("token", token)
                .a(jsonParams)
                .execute(new DialogCallback<LzyResponse<NullModel>>(this) {
                    @Override
                    public void b(Response<LzyResponse<NullModel>> response) {
                        LzyResponse<NullModel> lzyResponse = response.body();
                        String msg = lzyResponse.msg;
                        ToastUtils.showToast(ProjectPaperCompanyActivity.this, msg);
                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back-key releases are consumed while the apply dialog is showing, so back neither closes
        // it nor leaves the page. All other key events pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (applyDialog != null && applyDialog.isShowing()) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
