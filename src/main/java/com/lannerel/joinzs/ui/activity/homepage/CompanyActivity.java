/*
 * Shows one company's profile and lets the user open its three document files, its project page
 * and its address page. initContent checks the launch extras for a non-zero companyId before the
 * base setup runs. initData then posts a detail request whose result either fills the views
 * through bindCompanyDetail or, when it is null or the request fails, makes the rows unclickable.
 * Tapping a document row stores 3, 4 or 5 in fileType and either opens a cached URL after a
 * storage permission request or asks the server through fetchFileUrl. Depending on the response
 * code, fetchFileUrl caches and opens the URL, offers an apply dialog or shows a waiting toast.
 * The dialog's confirm button calls verifyFile, which reads the shared fileType field, so that
 * field must still hold the type of the last tapped row.
 */
package com.lannerel.joinzs.ui.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.CompanyDetail;
import com.lannerel.joinzs.model.CompanyLable;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.activity.mine.DocActivity;
import com.lannerel.joinzs.ui.activity.mine.PdfActivity;
import com.lannerel.joinzs.ui.view.ChoosePopupWindow;
import com.lannerel.joinzs.ui.view.RoundedImageView;
import com.lannerel.joinzs.utils.ToastUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 公司信息页面
 */
public class CompanyActivity extends BaseActivity
{
    /**
     * Views below are injected by CompanyActivity_ViewBinding, which also routes clicks on iv_more
     * and the five ll_ rows to onViewClicked.
     */
    @BindView(R.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R.id.iv_logo_bg)
    ImageView ivLogoBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_property)
    TextView tvProperty;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_scale)
    TextView tvScale;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_business)
    LinearLayout llBusiness;
    @BindView(R.id.ll_beginning)
    LinearLayout llBeginning;
    @BindView(R.id.ll_best)
    LinearLayout llBest;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;

    /**
     * Reused for every outgoing navigation; each path assigns a fresh Intent before calling
     * startActivity.
     */
    private Intent intent;
    /**
     * Set from the launching extras in initContent; a zero or missing value ends the activity
     * before any request is made.
     */
    private long companyId;
    /**
     * Stays 0 until bindCompanyDetail copies the company's project id; openFile forwards it to the
     * document viewers.
     */
    private long projectId = 0;
    /**
     * Null until the detail request yields a result; the project, address and file paths each
     * check it before using company data.
     */
    private CompanyDetail companyDetail;
    /**
     * Toggled by iv_more and reset to false each time the pre-draw listener in bindCompanyDetail
     * runs.
     */
    private boolean isInfoExpanded = false;//是否打开了详细信息

    /**
     * Only fetchFileUrl assigns these cached URLs, one per file type, so later taps on the same
     * row skip the server round trip.
     */
    private String businessFileUrl;//工商资料url
    private String beginningFileUrl;//期初资料url
    private String bestFileUrl;//最佳资料url

    /**
     * Written by each document row click and read later by verifyFile, which therefore sends
     * whatever type was tapped last.
     */
    private int fileType;//请求文件的类型

    /**
     * Holds the apply dialog; dispatchKeyEvent consumes back-key releases while it is showing.
     */
    private ChoosePopupWindow dialog;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_company;
    }

    @Override
    protected void initImmersionBar()
    {
        // Lays content under the status bar and uses top_view as the spacer that takes the status
        // bar's height.
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .addTag("CompanyActivity")
                .init();
    }

    @Override
    protected void initContent()
    {
        // Reads companyId before calling the base setup; a missing bundle or a zero id shows an
        // error toast and finishes without calling super.initContent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            companyId = bundle.getLong("companyId", 0);
            if (companyId == 0)
            {
                ToastUtils.showToast(this, "数据异常");
                finish();
            }
            else
            {
                super.initContent();
            }
        }
        else
        {
            ToastUtils.showToast(this, "数据异常");
            finish();
        }
    }

    @Override
    protected void initData()
    {
        // Without a network it only shows a toast; the rows stay clickable, but their handlers do
        // nothing while companyDetail is null.
        if (NetworkUtils.isNetworkConnected(this))
        {
            loadCompanyDetail();
        }
        else
        {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }
    }

    @OnClick({R.id.iv_more, R.id.ll_business, R.id.ll_beginning, R.id.ll_best, R.id.ll_project, R.id.ll_address})
    public void onViewClicked(View view)
    {
        // Single dispatcher for the six bound click targets.
        switch (view.getId())
        {
            case R.id.iv_more:
                // Switches the introduction between four lines and no limit, with the arrow
                // rotated 180 degrees while expanded.
                if (isInfoExpanded)
                {
                    tvInfo.setMaxLines(4);
                    ivMore.setRotation(0);
                    isInfoExpanded = false;
                }
                else
                {
                    tvInfo.setMaxLines(Integer.MAX_VALUE);
                    ivMore.setRotation(180);
                    isInfoExpanded = true;
                }
                break;
            case R.id.ll_business:
            {
                // Each document row records its type in fileType before branching; with a cached
                // URL it goes straight to the permission step, otherwise it asks the server.
                fileType = 5;
                if (StringUtils.isNotEmpty(businessFileUrl))
                    openFileWithPermission(fileType, businessFileUrl);
                else
                    fetchFileUrl(fileType);
                break;
            }
            case R.id.ll_beginning:
            {
                fileType = 3;
                if (StringUtils.isNotEmpty(beginningFileUrl))
                    openFileWithPermission(fileType, beginningFileUrl);
                else
                    fetchFileUrl(fileType);
                break;
            }
            case R.id.ll_best:
            {
                fileType = 4;
                if (StringUtils.isNotEmpty(bestFileUrl))
                    openFileWithPermission(fileType, bestFileUrl);
                else
                    fetchFileUrl(fileType);
                break;
            }
            case R.id.ll_project:
                if (companyDetail != null)
                {
                    // Reads the project id straight from companyDetail for the project detail
                    // page.
                    long projectId = companyDetail.getProjectId();
                    intent = new Intent(this, ProjectDetailActivity.class);
                    intent.putExtra("projectId", projectId);
                    startActivity(intent);
                }
                break;
            case R.id.ll_address:
                // Asks for storage, phone state and coarse location under request code 4 before
                // opening the address page; the denial callback is empty.
                requestPermission(
                        4,
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                                "android.permission.ACCESS_COARSE_LOCATION"},
                        new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                openAddressPage();
                            }
                        },
                        new Runnable()
                        {
                            @Override
                            public void run()
                            {

                            }
                        });
                break;
        }
    }

    /**
     * 打开文件之前先赋予权限
     */
    private void openFileWithPermission(final int type, final String fileURI)
    {
        // Uses request code 2 for storage read and write; openFile runs only from the grant
        // callback, and a denial does nothing.
        requestPermission(
                2,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        openFile(type, fileURI);
                    }
                },
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                    }
                });
    }

    /**
     * 打开文件
     */
    private void openFile(int type, String fileTURI)
    {
        // Picks the viewer by the URL's form: .pdf goes to PdfActivity; .doc, .docx or any https:
        // address goes to DocActivity; anything else only shows an unsupported-type toast. An
        // https address ending in .pdf still goes to PdfActivity, because that test comes first.
        if (fileTURI.endsWith(".pdf"))
            intent = new Intent(this, PdfActivity.class);
        else if (fileTURI.endsWith(".doc") || fileTURI.endsWith(".docx") || fileTURI.startsWith("https:"))
            intent = new Intent(this, DocActivity.class);
        else
        {
            ToastUtils.showToast(this, "文件类型不支持");
            return;
        }

        // Puts the type extra only for 3, 4 or 5, the only values the callers pass.
        switch (type)
        {
            case 3:
                intent.putExtra("type", 3);
                break;
            case 4:
                intent.putExtra("type", 4);
                break;
            case 5:
                intent.putExtra("type", 5);
                break;
        }

        // The viewer receives the URL together with companyId and the projectId stored by the last
        // bind.
        intent.putExtra("fileURI", fileTURI);
        intent.putExtra("companyId", companyId);
        intent.putExtra("projectId", projectId);
        startActivity(intent);
    }

    //打开公司地址页面
    private void openAddressPage()
    {
        // Does nothing before the details arrive; an absent or empty address is sent as an empty
        // string, so the extra is always present.
        if (companyDetail != null)
        {
            String address = companyDetail.getAddress();
            intent = new Intent(this, CompanyAddressActivity.class);
            if (StringUtils.isNotEmpty(address))
                intent.putExtra("address", address);
            else
                intent.putExtra("address", "");
            startActivity(intent);
        }
    }

    //请求公司详细信息
    private void loadCompanyDetail()
    {
        // Sends the company id as enterpriseId in a JSON body with the app token attached, through
        // a DialogCallback bound to this activity.
        final String token = JsonParams.getAppToken(this);
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("enterpriseId", companyId);
        String json = JsonParams.toJsonBody(bodyMap);

        ((PostRequest) OkGo.b("https://test.api.example/gemini-api/api/enterprise/getEnterpriseDetail")
                .a("token", token))
                .a(json)
                .execute(new DialogCallback<LzyResponse<CompanyDetail>>(this)
                {
                    @Override
                    public void b(Response<LzyResponse<CompanyDetail>> response)
                    {
                        // When JsonParams.getResult yields null, the five rows are made
                        // unclickable instead of being bound.
                        companyDetail = JsonParams.getResult(response.a());
                        if (companyDetail != null)
                            bindCompanyDetail(companyDetail);
                        else
                            disableClickableViews();
                    }

                    @Override
                    public void a(Response<LzyResponse<CompanyDetail>> response)
                    {
                        // After the base handling, this path also disables the rows.
                        super.a(response);
                        disableClickableViews();
                    }
                });
    }

    //将公司信息绑定到控件上
    private void bindCompanyDetail(CompanyDetail companyDetail)
    {

        // The same logo feeds both the small rounded icon and a blurred backdrop.
        String logo = companyDetail.getLogo();
        GlideLoader.getInstance().loadImage(this, logo, ivLogo, GlideLoader.LoadOption.LOAD_SMALL);
        GlideLoader.getInstance().loadImage(this, logo, ivLogoBg, GlideLoader.LoadOption.LOAD_BLUR);

        String enterpriseName = companyDetail.getEnterpriseName();
        tvName.setText(enterpriseName);

        String industryName = companyDetail.getIndustryName();
        tvIndustry.setText(industryName);

        String enterpriseType = companyDetail.getEnterpriseType();
        tvProperty.setText(enterpriseType);

        int scale = companyDetail.getScale();
        // Scale is an int shown with the 人 suffix, so 50 becomes "50人".
        tvScale.setText(scale + "人");

        String introduction = companyDetail.getIntroduction();
        // An empty introduction leaves tvInfo's existing text untouched.
        if (StringUtils.isNotEmpty(introduction))
            tvInfo.setText(getString(R.string.blank_2) + introduction);//首行缩进

        // Waits for layout so that getLineCount reflects the full text. The arrow appears only
        // beyond four lines, after which the text is clamped to four lines and the state is reset.
        // The listener removes itself after one pass and returns false, which cancels that frame
        // so the clamped layout is what gets drawn.
        tvInfo.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener()
                {
                    @Override
                    public boolean onPreDraw()
                    {
                        //简介超过4行时才显示展开按钮
                        if (tvInfo.getLineCount() > 4)
                            ivMore.setVisibility(View.VISIBLE);
                        else
                            ivMore.setVisibility(View.GONE);

                        tvInfo.setMaxLines(4);
                        ivMore.setRotation(0);
                        isInfoExpanded = false;

                        tvInfo.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });

        String projectName = companyDetail.getProjectName();
        // Stored for the extras that openFile sends.
        projectId = companyDetail.getProjectId();
        tvProjectName.setText(projectName);

        String address = companyDetail.getAddress();
        tvAddress.setText(address);

        // Each label inflates one tv_companys_tags TextView without attaching it to a parent; the
        // flow layout adds it itself.
        final List<CompanyLable> lables = companyDetail.getLabelName();
        final LayoutInflater inflater = getLayoutInflater();
        flowlayout.setAdapter(new TagAdapter<CompanyLable>(lables)
        {
            @Override
            public View getView(FlowLayout parent, int position, CompanyLable companyLable)
            {
                TextView tv = (TextView) inflater.inflate(R.layout.tv_companys_tags, flowlayout, false);
                tv.setText(companyLable.getLabelName());
                return tv;
            }

        });

    }

    private void disableClickableViews()
    {
        // Covers the five rows only; iv_more stays active.
        llBusiness.setClickable(false);
        llBeginning.setClickable(false);
        llBest.setClickable(false);
        llProject.setClickable(false);
        llAddress.setClickable(false);
    }

    //向服务器请求文件的url
    private void fetchFileUrl(final int fileType)
    {
        // Needs loaded details and a non-empty enterprise name, which is sent with fileType to
        // look the file up.
        if (companyDetail == null)
            return;
        String enterpriseName = companyDetail.getEnterpriseName();
        if (!StringUtils.isNotEmpty(enterpriseName))
            return;

        if (NetworkUtils.isNetworkConnected(this))
        {
            final String token = JsonParams.getAppToken(this);
            HashMap<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("enterpriseName", enterpriseName);
            bodyMap.put("fileType", fileType);
            String json = JsonParams.toJsonBody(bodyMap);

            ((PostRequest) OkGo.b("https://test.api.example/gemini-api/api/enterprise/getEnterpriseFile")
                    .a("token", token))
                    .a(json)
                    .execute(new DialogCallback<LzyResponse<NullModel>>(this)
                    {
                        @Override
                        public void b(Response<LzyResponse<NullModel>> response)
                        {
                            LzyResponse<NullModel> lzyResponse = response.a();
                            int ret = lzyResponse.code;
                            // Code 0 caches the URL in the field for fileType (3 beginning, 4
                            // best, 5 business) and opens it. Code 519 offers the apply dialog,
                            // and 516 shows a waiting toast, using a separate wording when the
                            // type is 4. Other codes take no action in this handler.
                            if (ret == 0)
                            {
                                NullModel nullModel = JsonParams.getResult(lzyResponse);
                                final String url = nullModel.getUrl();
                                switch (fileType)
                                {
                                    case 3:
                                        beginningFileUrl = url;
                                        break;
                                    case 4:
                                        bestFileUrl = url;
                                        break;
                                    case 5:
                                        businessFileUrl = url;
                                        break;
                                }

                                openFileWithPermission(fileType, url);
                            }
                            else if (ret == 519)
                            {
                                //未申请资料
                                showApplyFileDialog(fileType);
                            }
                            else if (ret == 516)
                            {
                                //正在获取资料
                                if (fileType == 3 || fileType == 5)
                                    ToastUtils.showToast(CompanyActivity.this, getString(R.string.applying_for_file));
                                else if (fileType == 4)
                                    ToastUtils.showToast(CompanyActivity.this, getString(R.string.applying_for_file_best));
                            }
                        }
                    });
        }
        else
        {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }
    }

    /**
     * 显示申请文件的弹出窗口
     */
    private void showApplyFileDialog(int fileType)
    {
        // Types 3 and 5 share one wording and type 4 uses another, for which ChoosePopupWindow
        // also receives true. If a dialog is already showing, the call hides it instead of opening
        // a new one.
        if (fileType == 3 || fileType == 5)
        {
            String title = getString(R.string.apply_for_file);
            String content = getString(R.string.content_apply_for_file);

            if (dialog != null && dialog.isShowing())
                dialog.hideWithAnimation(CompanyActivity.this);
            else
            {
                dialog = new ChoosePopupWindow(CompanyActivity.this, 0, title, content, false, "取消", "确定", confirmListener);
                dialog.setOutsideTouchable(false);
                setLayoutInScreen(dialog, true);
                // Anchored at the bottom centre of the root layout_activity view.
                dialog.showAtLocation((View) findViewById(R.id.layout_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
        else if (fileType == 4)
        {
            String title = getString(R.string.apply_for_file_best);
            String content = getString(R.string.content_apply_for_file_best);

            if (dialog != null && dialog.isShowing())
                dialog.hideWithAnimation(CompanyActivity.this);
            else
            {
                dialog = new ChoosePopupWindow(CompanyActivity.this, 0, title, content, true, "取消", "确定", confirmListener);
                dialog.setOutsideTouchable(false);
                setLayoutInScreen(dialog, true);
                dialog.showAtLocation((View) findViewById(R.id.layout_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * 申请文件对话框的确定键
     */
    private View.OnClickListener confirmListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Hides the dialog and sends the verify request only when connected; offline, the
            // dialog stays open and a toast is shown.
            if (NetworkUtils.isNetworkConnected(CompanyActivity.this))
            {
                dialog.hideWithAnimation(CompanyActivity.this);
                verifyFile();
            }
            else
            {
                ToastUtils.showToast(CompanyActivity.this, getString(R.string.network_is_not_connected));
            }
        }
    };

    private void verifyFile()
    {
        // Posts the enterprise name and the fileType field, not a parameter, so it applies to the
        // row tapped last. Whatever the code, the handler only shows the server's msg as a toast.
        if (companyDetail == null)
            return;
        String enterpriseName = companyDetail.getEnterpriseName();
        final String token = JsonParams.getAppToken(this);
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("enterpriseName", enterpriseName);
        bodyMap.put("fileType", fileType);
        String json = JsonParams.toJsonBody(bodyMap);

        ((PostRequest) OkGo.b("https://test.api.example/gemini-api/api/enterprise/verifyEnterpriseFile")
                .a("token", token))
                .a(json)
                .execute(new DialogCallback<LzyResponse<NullModel>>(this)
                {
                    @Override
                    public void b(Response<LzyResponse<NullModel>> response)
                    {
                        LzyResponse<NullModel> lzyResponse = response.a();
                        String msg = lzyResponse.msg;
                        ToastUtils.showToast(CompanyActivity.this, msg);
                    }
                });
    }

    /**
     * 处理申请文件对话框的back键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Swallows only the back key's release while the dialog is showing, so back cannot close
        // the activity behind it; the matching press still reaches super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            if (dialog != null && dialog.isShowing())
                return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
