/*
 * Shows one project, taken from the "projectId" extra, with its company card, demands, financing,
 * photos, the business-plan file and three switchable lists (comments, attentions, browse records)
 * in one RecyclerView. Every server call goes through OkGo as a POST with a "token" header and a
 * body from JsonParams.buildEncryptedBody, and its callback updates fields and views on this
 * activity. The first detail load fills the whole page through bindProjectDetail; later detail
 * loads only refresh the comment count and the comment page. The page counters, the reset flags
 * and currentTab are shared state that decide which list a pull loads and whether results replace
 * or extend that list. Action buttons and the blur overlays are driven by the project status and
 * the exchange flag in updateActionButtons.
 */
package com.lannerel.joinzs.ui.activity.homepage;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.Attention;
import com.lannerel.joinzs.model.Browser;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.model.ListData;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.model.ProjectComment;
import com.lannerel.joinzs.model.ProjectDetail;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.activity.chain.ProjectShareActivity;
import com.lannerel.joinzs.ui.activity.mine.DocActivity;
import com.lannerel.joinzs.ui.activity.mine.PdfActivity;
import com.lannerel.joinzs.ui.adapter.BrowseAdapter;
import com.lannerel.joinzs.ui.adapter.CollectionAdapter;
import com.lannerel.joinzs.ui.adapter.CommentsAdapter;
import com.lannerel.joinzs.ui.adapter.ProjectPhotoAdapter;
import com.lannerel.joinzs.ui.fragment.dialog.CommentDialog;
import com.lannerel.joinzs.ui.view.DoubleOptionsPopupWindow;
import com.lannerel.joinzs.ui.view.ExchangePopupWindow;
import com.lannerel.joinzs.ui.view.PromptPopupWindow;
import com.lannerel.joinzs.ui.view.RoundedImageView;
import com.lannerel.joinzs.ui.view.showcase.MaterialShowcaseView;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for CommentDialog, so the dialog's edit and send actions come back through
 * onEditComment and onSendReply with the level and parent id this activity stored before showing
 * it.
 */
public class ProjectDetailActivity extends BaseActivity implements CommentDialog.OnEditCommentListener, CommentDialog.OnSendReplyListener {
    @BindView(R.id.iv_com_logo)
    RoundedImageView ivComLogo;
    @BindView(R.id.tv_com_name)
    TextView tvComName;
    @BindView(R.id.tv_com_xingzhi)
    TextView tvComXingzhi;
    @BindView(R.id.tv_com_tag)
    TextView tvComTag;
    @BindView(R.id.tv_com_renshu)
    TextView tvComRenshu;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_pro_name)
    TextView tvProName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_goverment)
    ImageView ivGoverment;
    @BindView(R.id.iv_financing)
    ImageView ivFinancing;
    @BindView(R.id.iv_needtype)
    ImageView ivNeedtype;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.tv_all_need)
    TextView tvAllNeed;
    @BindView(R.id.tv_finance)
    TextView tvFinance;
    @BindView(R.id.ll_company_detail)
    LinearLayout llCompanyDetail;
    @BindView(R.id.ll_business_plan)
    LinearLayout llBusinessPlan;
    @BindView(R.id.ll_ask_lock)
    LinearLayout llAskLock;
    @BindView(R.id.tv_lock_status)
    TextView tvLockStatus;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_comments)
    LinearLayout llComments;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.ll_attentions)
    LinearLayout llAttentions;
    @BindView(R.id.tv_attentions)
    TextView tvAttentions;
    @BindView(R.id.ll_browse)
    LinearLayout llBrowse;
    @BindView(R.id.tv_browse)
    TextView tvBrowse;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rl_company_detail)
    FrameLayout rlCompanyDetail;
    @BindView(R.id.recyclerview_photo)
    RecyclerView recyclerviewPhoto;
    @BindView(R.id.ll_pro_photo)
    LinearLayout llProPhoto;
    @BindView(R.id.iv_blur_company)
    ImageView ivBlurCompany;
    @BindView(R.id.iv_blur_info)
    ImageView ivBlurInfo;
    @BindView(R.id.iv_blur_lock)
    ImageView ivBlurLock;
    @BindView(R.id.tv_lock)
    TextView tvLock;
    /**
     * Passed to the showcase builder in bindProjectDetail as its id, so the company-detail guide
     * is tied to this key.
     */
    private static final String SHOWCASE_ID = "ProjectDetailActivity";
    //当前选中的列表
    private int currentTab = 1;
    //URL地址
    private static final String URL_PROJECT_DETAIL = "https://api.service.example/api/project/getProjectDetail4APP";
    /**
     * Every endpoint here receives the same request shape: a token header plus an encrypted JSON
     * body that always carries projectId.
     */
    private static final String URL_ADD_COMMENT = "https://api.service.example/api/project/addProjectComment";
    private static final String URL_EXCHANGE = "https://api.service.example/api/business/exchangeProject";
    private static final String URL_GET_ATTENTION = "https://api.service.example/api/project/getProjectAttention";
    private static final String URL_ADD_ATTENTION = "https://api.service.example/api/project/updateProjectAttention";
    private static final String URL_GET_VIEW = "https://api.service.example/api/project/getProjectView";
    private static final String URL_ASK_LOCK = "https://api.service.example/api/project/requestProjectLock";
    private static final String URL_GET_FILE = "https://api.service.example/api/project/getProjectFile";
    //视图
    private List<Attention> attentionList;   //关注列表
    /**
     * The attention list and this browse list are handed by reference to their adapters, so loads
     * clear and fill these same instances instead of replacing them.
     */
    private List<Browser> browseList;   //浏览列表
    private CommentsAdapter commentsAdapter;    //评论列表适配器
    private CollectionAdapter collectionAdapter;  //收藏列表适配器
    private BrowseAdapter browseAdapter;    //浏览列表适配器
    /**
     * Horizontal adapter for the project images; it is fed again in bindProjectDetail when the
     * detail has any images.
     */
    private ProjectPhotoAdapter photoAdapter;
    /**
     * Each of the three popups is rebuilt on every open and hidden on a second tap or on Back; the
     * click listeners below assume the popup they close was already created.
     */
    private ExchangePopupWindow exchangePopup;
    private DoubleOptionsPopupWindow contactPopup;
    private PromptPopupWindow confirmPopup; //确认弹窗

    /**
     * Starts empty for the adapter and is replaced by the detail's image list once the first
     * detail load brings images.
     */
    private List<String> photoUrls;    //项目图片列表
    //项目评论列表
    private List<ProjectComment> comments;
    //简介是否展开了
    private boolean introExpanded = true;
    /**
     * Mirrors whether the current user follows the project; updateActionButtons sets it from the
     * server and toggleAttention flips it after each successful update, which also picks the
     * status sent next time.
     */
    private boolean attentioned = false;
    //各列表的页码及是否重置数据
    private int commentPage = 1;
    /**
     * true makes the next loaded comment page replace the list, false appends it; the same rule
     * holds for the attention and browse pairs below.
     */
    private boolean resetComments = true;
    private int attentionPage = 1;
    private boolean resetAttentions = true;
    private int browsePage = 1;
    private boolean resetBrowse = true;
    /**
     * Only the first successful detail response binds the whole page; it is cleared there, so
     * later responses update only the comment count and list.
     */
    private boolean firstLoad = true;
    //Intent
    private Intent intent;
    //数据
    private long projectId;     //项目id
    /**
     * Kept from the first bind so requestExchange can run updateActionButtons again without
     * reloading the detail.
     */
    private ProjectDetail detail;   //项目详情
    /**
     * Count shown on the attentions tab; it starts from the detail, is moved by one after a follow
     * toggle and is replaced by each attention page's total.
     */
    private int attentionCount;
    /**
     * Both come from the detail and are passed unchanged to ExchangePopupWindow.
     */
    private int businessAmount, needAmount;
    private long companyId;     //企业id
    private String contactPhone;    //联系人电话
    /**
     * 0 for a top-level comment (from the contact popup), 1 for a reply to a listed comment;
     * stored by showCommentDialog and sent with the comment.
     */
    private int commentLevel;   //评论级别
    /**
     * 0 when commenting on the project itself, otherwise the id of the comment being answered.
     */
    private long parentCommentId;   //待评论的评论的id
    /**
     * Filled after the first successful file request, so later taps on the business plan open it
     * without asking the server again.
     */
    private String fileUrl;     //文件地址


    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_detail;
    }

    /**
     * Sets a white status bar with dark icons after the base setup has run.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_WHITE)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * A missing bundle or a projectId of 0 shows a data-error toast and finishes;
     * super.initContent is only reached with a non-zero id.
     */
    @Override
    protected void initContent() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            projectId = extras.getLong("projectId", 0);
            if (projectId == 0) {
                ToastUtils.showToast(this, "数据异常");
                finish();
            } else {
                super.initContent();
            }
        } else {
            ToastUtils.showToast(this, "数据异常");
            finish();
        }
    }

    /**
     * The adapters built in initData wrap these list instances, so they must exist before initData
     * runs.
     */
    @Override
    protected void initWidget() {
        comments = new ArrayList<>();

        attentionList = new ArrayList<>();
        browseList = new ArrayList<>();
        photoUrls = new ArrayList<>();
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(R.string.project_detail);

        //项目图片
        LinearLayoutManager layoutManagerRound = new LinearLayoutManager(this);
        // 0 is LinearLayoutManager.HORIZONTAL, so the photos scroll sideways.
        layoutManagerRound.setOrientation(0);
        recyclerviewPhoto.setLayoutManager(layoutManagerRound);
        photoAdapter = new ProjectPhotoAdapter(this, R.layout.item_project_photo, photoUrls);
        recyclerviewPhoto.setAdapter(photoAdapter);

        //评论
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        commentsAdapter = new CommentsAdapter(this, comments);
        // Child clicks on a comment row: the nested-comment area opens the comment thread, the
        // comment body starts a reply through the dialog.
        commentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_child_comment:
                        try {
                            // Passes the tapped comment's id as parentId plus the project id to
                            // CommentDetailActivity.
                            long commentId = comments.get(position).getId();
                            intent = new Intent(ProjectDetailActivity.this, CommentDetailActivity.class);
                            intent.putExtra("parentId", commentId);
                            intent.putExtra("projectId", projectId);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.ll_comment:
                        try {
                            // Stores the tapped comment as the parent before showing the dialog,
                            // because the dialog's callbacks carry only the text.
                            parentCommentId = comments.get(position).getId();
                            comments.get(position).getReceiverName();
                            showCommentDialog(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
        // Attention and browse adapters are built once here and only swapped into the shared
        // RecyclerView by switchTab.
        collectionAdapter = new CollectionAdapter(this, R.layout.item_collection, attentionList);
        browseAdapter = new BrowseAdapter(this, R.layout.item_browse, browseList);
        //默认显示评论列表
        recyclerview.setAdapter(commentsAdapter);
        // The comments tab is shown first, matching the initial currentTab of 1.
        recyclerview.setHasFixedSize(true);

        //请求数据
        if (NetworkUtils.isNetworkConnected(this)) {
            loadProjectDetail();
        } else {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }
    }

    @Override
    protected void initListener() {

        // Pull callback a(j): with a network it clears the current tab's reset flag so the next
        // page is appended, then loads that tab; comments come with the project detail request.
        // Offline it calls refresh.i() and shows a toast.
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(j refresh) {
                if (NetworkUtils.isNetworkConnected(ProjectDetailActivity.this)) {
                    switch (currentTab) {
                        case 1:
                            resetComments = false;
                            loadProjectDetail();
                            break;
                        case 2:
                            resetAttentions = false;
                            loadAttentions();
                            break;
                        case 3:
                            resetBrowse = false;
                            loadBrowseRecords();
                            break;
                    }
                } else {
                    refresh.i();
                    ToastUtils.showToast(ProjectDetailActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });
    }

    /**
     * One handler for all bound buttons, dispatched on the view id.
     */
    @OnClick({R.id.ll_company_detail, R.id.iv_more, R.id.ll_business_plan, R.id.ll_ask_lock, R.id.ll_attentions, R.id.ll_browse,
            R.id.ll_comments, R.id.ll_collection, R.id.ll_order, R.id.tv_link, R.id.tv_lock, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                // Toggles the intro between 4 lines and unlimited lines and turns the arrow 0 or
                // 180 degrees to match.
                if (introExpanded) {
                    tvIntro.setMaxLines(4);
                    ivMore.setRotation(0);
                    introExpanded = false;
                } else {
                    tvIntro.setMaxLines(Integer.MAX_VALUE);
                    ivMore.setRotation(180.0f);
                    introExpanded = true;
                }
                break;
            case R.id.ll_ask_lock:
                // A second tap on the lock row while the confirm popup is showing hides it instead
                // of opening another.
                if (null != confirmPopup && confirmPopup.isShowing()) {
                    confirmPopup.hideWithAnimation(this);
                } else {
                    confirmPopup = new PromptPopupWindow(this, "是否请求锁定项目?", "确认", lockListener);
                    setLayoutInScreen(confirmPopup, true);
                    confirmPopup.showAtLocation((View) findViewById(R.id.layout_activity),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.ll_comments:
                switchTab(1);
                break;
            case R.id.ll_attentions:
                switchTab(2);
                break;
            case R.id.ll_browse:
                switchTab(3);
                break;
            case R.id.ll_collection:
                // Following needs a network because toggleAttention changes the state on the
                // server first.
                if (NetworkUtils.isNetworkConnected(ProjectDetailActivity.this)) {
                    toggleAttention();
                } else {
                    ToastUtils.showToast(ProjectDetailActivity.this, getString(R.string.network_is_not_connected));
                }
                break;
            case R.id.tv_link:
                if (null != contactPopup && contactPopup.isShowing()) {
                    contactPopup.hideWithAnimation(this);
                } else {
                    contactPopup = new DoubleOptionsPopupWindow(this, "选择沟通方式", "拨打电话", "留言评论", callListener, commentListener);
                    setLayoutInScreen(contactPopup, true);
                    contactPopup.showAtLocation((View) findViewById(R.id.layout_activity),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.ll_company_detail:
                // companyId stays 0 until the first detail is bound, so a tap before then does
                // nothing.
                if (companyId != 0) {
                    intent = new Intent(ProjectDetailActivity.this, CompanyActivity.class);
                    intent.putExtra("companyId", companyId);
                    startActivity(intent);
                }
                break;
            case R.id.ll_business_plan:
                // Uses the cached file url if present, otherwise requests it; loadProjectFile then
                // opens it on success.
                if (StringUtils.isNotEmpty(fileUrl)) {
                    checkStoragePermissionAndOpen(fileUrl);
                } else {
                    if (NetworkUtils.isNetworkConnected(ProjectDetailActivity.this)) {
                        loadProjectFile();
                    } else {
                        ToastUtils.showToast(ProjectDetailActivity.this, getString(R.string.network_is_not_connected));
                    }
                }
                break;
            case R.id.tv_exchange:
                // Shows the exchange popup with the amounts saved from the detail.
                showExchangePopup(needAmount, businessAmount);
                break;
            case R.id.ll_order:
                // Opens the appointment screen for this project; llOrder is only made visible for
                // projects whose type is not 2.
                intent = new Intent(this, MakeAppointmentActivity.class);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Confirm in the exchange popup: hides it and sends the exchange request, or only toasts when
     * offline and leaves the popup open.
     */
    private View.OnClickListener exchangeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (NetworkUtils.isNetworkConnected(ProjectDetailActivity.this)) {
                exchangePopup.hideWithAnimation(ProjectDetailActivity.this);
                requestExchange();
            } else {
                ToastUtils.showToast(ProjectDetailActivity.this, getString(R.string.network_is_not_connected));
            }
        }
    };

    /**
     * Share option in the exchange popup: opens ProjectShareActivity without extras and then hides
     * the popup.
     */
    private View.OnClickListener shareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intent = new Intent(ProjectDetailActivity.this, ProjectShareActivity.class);
            startActivity(intent);
            exchangePopup.hideWithAnimation(ProjectDetailActivity.this);
        }
    };

    /**
     * Confirm in the lock popup: hides it and sends the lock request when a network is present.
     */
    private View.OnClickListener lockListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (NetworkUtils.isNetworkConnected(ProjectDetailActivity.this)) {
                confirmPopup.hideWithAnimation(ProjectDetailActivity.this);
                requestProjectLock();
            } else {
                ToastUtils.showToast(ProjectDetailActivity.this, getString(R.string.network_is_not_connected));
            }
        }
    };


    /**
     * Call option: hides the contact popup and asks for CALL_PHONE with request code 1; the first
     * Runnable dials contactPhone with ACTION_CALL, the second is empty.
     */
    private View.OnClickListener callListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            contactPopup.hideWithAnimation(ProjectDetailActivity.this);
            requestPermission(1, new String[]{Manifest.permission.CALL_PHONE}, new Runnable() {
                @Override
                public void run() {
                    try {
                        // ACTION_CALL places the call directly; any exception from startActivity
                        // is caught and only printed.
                        intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactPhone));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    };

    /**
     * Comment option: resets the parent to 0 so the comment targets the project, then opens the
     * dialog at level 0.
     */
    private View.OnClickListener commentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            parentCommentId = 0;
            showCommentDialog(0);
            contactPopup.hideWithAnimation(ProjectDetailActivity.this);
        }
    };

    /**
     * Toggle: if the popup is showing it is hidden, otherwise a new popup is built with the given
     * amounts and both listeners and shown at the bottom of the root layout.
     */
    private void showExchangePopup(int needAmount, int businessAmount) {
        if (null != exchangePopup && exchangePopup.isShowing()) {
            exchangePopup.hideWithAnimation(this);
        } else {
            exchangePopup = new ExchangePopupWindow(ProjectDetailActivity.this,
                    needAmount, businessAmount, exchangeListener, shareListener);
            setLayoutInScreen(exchangePopup, true);
            exchangePopup.showAtLocation((View) findViewById(R.id.layout_activity),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Saves the level for onEditComment and onSendReply, then shows a fresh CommentDialog tagged
     * with this activity's name.
     */
    private void showCommentDialog(int commentLevel) {
        this.commentLevel = commentLevel;
        CommentDialog
                .newInstance()
                .show(getSupportFragmentManager(), "ProjectDetailActivity");
    }

    /**
     * Hands the draft to CommentActivity with type 1 and the stored parent id, level and project
     * id, so the text can be edited on a full screen.
     */
    @Override
    public void onEditComment(String comment) {
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("parentId", parentCommentId);
        intent.putExtra("level", commentLevel);
        intent.putExtra("projectId", projectId);
        intent.putExtra("comment", comment);
        startActivity(intent);
    }

    /**
     * Sends the reply with the level and parent stored when the dialog was opened.
     */
    @Override
    public void onSendReply(String content) {
        if (NetworkUtils.isNetworkConnected(this)) {
            postComment(commentLevel, parentCommentId, content);
        } else {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }
    }


    /**
     * Posts the comment with client fixed at 2; on a response the comment list is reloaded from
     * page 1 only while the comments tab is shown.
     */
    private void postComment(int level, long parentId, String content) {
        String token = JsonParams.getAppToken(ProjectDetailActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("level", level);
        params.put("parentId", parentId);
        params.put("content", content);
        params.put("projectId", projectId);
        params.put("client", 2);
        String json = JsonParams.buildEncryptedBody(params);
        PostRequest<LzyResponse<NullModel>> request = OkGo.<LzyResponse<NullModel>>post(URL_ADD_COMMENT)
                .headers("token", token)
                .a(json);
        request.execute(new DialogCallback<LzyResponse<NullModel>>(ProjectDetailActivity.this) {
            @Override
            public void b(Response<LzyResponse<NullModel>> response) {
                // Reset flag true and page 1 make the reload replace the list, so the new comment
                // shows without duplicating earlier pages.
                if (currentTab == 1) {
                    resetComments = true;
                    commentPage = 1;
                    refreshLayout.b(true);
                    loadProjectDetail();
                }

            }
        });
    }

    /**
     * Asks for read and write storage with request code 2; the first Runnable opens the file, the
     * second does nothing.
     */
    private void checkStoragePermissionAndOpen(final String url) {
        requestPermission(2,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new Runnable() {
                    @Override
                    public void run() {
                        openFile(url);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
    }


    /**
     * Chooses the viewer from the url: an ending of .pdf goes to PdfActivity first; .doc, .docx or
     * any url starting with https: goes to DocActivity; anything else only toasts. For example an
     * https url ending in .html opens in DocActivity.
     */
    private void openFile(String url) {
        if (url.endsWith(".pdf")) {
            intent = new Intent(ProjectDetailActivity.this, PdfActivity.class);
        } else if (url.endsWith(".doc") || url.endsWith(".docx") || url.startsWith("https:")) {
            intent = new Intent(ProjectDetailActivity.this, DocActivity.class);
        } else {
            ToastUtils.showToast(ProjectDetailActivity.this, "文件类型不支持");
            return;
        }
        // Both viewers get the same extras, including type 7.
        intent.putExtra("companyId", companyId);
        intent.putExtra("projectId", projectId);
        intent.putExtra("fileURI", url);
        intent.putExtra("type", 7);
        startActivity(intent);
    }

    /**
     * The adapter and tab highlight change only when the tab actually changes, but every tap
     * reloads that tab from page 1 with its reset flag set.
     */
    private void switchTab(int tab) {
        switch (tab) {
            case 1:
                if (currentTab != 1) {
                    highlightTab(tab);
                    recyclerview.setAdapter(commentsAdapter);
                }
                currentTab = 1;

                if (NetworkUtils.isNetworkConnected(this)) {
                    resetComments = true;
                    commentPage = 1;
                    refreshLayout.b(true);
                    loadProjectDetail();
                } else {
                    ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
                }

                break;
            case 2:
                if (currentTab != 2) {
                    highlightTab(tab);
                    recyclerview.setAdapter(collectionAdapter);
                }
                currentTab = 2;

                if (NetworkUtils.isNetworkConnected(this)) {
                    resetAttentions = true;
                    attentionPage = 1;
                    refreshLayout.b(true);
                    loadAttentions();
                } else {
                    ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
                }

                break;
            case 3:
                if (currentTab != 3) {
                    highlightTab(tab);
                    recyclerview.setAdapter(browseAdapter);
                }
                currentTab = 3;

                if (NetworkUtils.isNetworkConnected(this)) {
                    resetBrowse = true;
                    browsePage = 1;
                    refreshLayout.b(true);
                    loadBrowseRecords();
                } else {
                    ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
                }

                break;
        }
    }

    /**
     * Requests one page of 10 followers at attentionPage and either replaces or extends
     * attentionList according to resetAttentions.
     */
    private void loadAttentions() {
        String token = JsonParams.getAppToken(ProjectDetailActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("current", attentionPage);
        params.put("size", 10);
        String json = JsonParams.buildEncryptedBody(params);
        PostRequest<LzyResponse<ListData<Attention>>> request = OkGo.<LzyResponse<ListData<Attention>>>post(URL_GET_ATTENTION)
                .headers("token", token)
                .a(json);
        request.execute(new DialogCallback<LzyResponse<ListData<Attention>>>(ProjectDetailActivity.this) {
            @Override
            public void b(Response<LzyResponse<ListData<Attention>>> response) {
                // A null result leaves the list, counts and page number untouched.
                ListData<Attention> attentions = JsonParams.getResult(response.a());
                if (null != attentions) {
                    // The page's total count overwrites the count shown on the tab, including any
                    // value set by toggleAttention.
                    attentionCount = attentions.getTotalCount();
                    tvAttentions.setText("" + attentionCount);

                    List<Attention> pageAttentions = attentions.getList();
                    if (null != pageAttentions) {
                        if (resetAttentions) {
                            attentionList.clear();
                            attentionList.addAll(pageAttentions);
                            collectionAdapter.setNewData(attentionList);
                        } else {
                            attentionList.addAll(pageAttentions);
                            collectionAdapter.setNewData(attentionList);
                        }
                    } else {
                        // A null page list still falls through to the page check and the page
                        // increment below.
                        refreshLayout.b(false);
                    }
                    int totalPage = attentions.getTotalPage();
                    // When the page just loaded is the last one, refreshLayout.b(false) is called.
                    // Example: with 3 total pages, loads of pages 1 and 2 leave it alone, and the
                    // load of page 3 triggers it.
                    if (attentionPage == totalPage) {
                        refreshLayout.b(false);
                    }
                    // Advances after every non-null result, so the next pull asks for the
                    // following page.
                    attentionPage++;
                }

            }

            // a() also calls refreshLayout.h() after the base handling, which the comment and
            // browse loads do too.
            @Override
            public void a() {
                super.a();
                refreshLayout.h();
            }
        });


    }

    /**
     * Same page logic as loadAttentions, for browse records at browsePage, resetBrowse and
     * browseList.
     */
    private void loadBrowseRecords() {
        String token = JsonParams.getAppToken(ProjectDetailActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("current", browsePage);
        params.put("size", 10);
        String json = JsonParams.buildEncryptedBody(params);
        PostRequest<LzyResponse<ListData<Browser>>> request = OkGo.<LzyResponse<ListData<Browser>>>post(URL_GET_VIEW)
                .headers("token", token)
                .a(json);
        request.execute(new DialogCallback<LzyResponse<ListData<Browser>>>(ProjectDetailActivity.this) {
            @Override
            public void b(Response<LzyResponse<ListData<Browser>>> response) {
                ListData<Browser> browsers = JsonParams.getResult(response.a());
                if (null != browsers) {
                    // The browse tab count is taken from this page's total, replacing the view
                    // count set from the detail.
                    int totalCount = browsers.getTotalCount();
                    tvBrowse.setText("" + totalCount);

                    List<Browser> pageBrowsers = browsers.getList();
                    if (null != pageBrowsers) {
                        if (resetBrowse) {
                            browseList.clear();
                            browseList.addAll(pageBrowsers);
                            browseAdapter.setNewData(browseList);
                        } else {
                            browseList.addAll(pageBrowsers);
                            browseAdapter.setNewData(browseList);
                        }
                    } else {
                        refreshLayout.b(false);
                    }
                    int totalPage = browsers.getTotalPage();
                    if (browsePage == totalPage) {
                        refreshLayout.b(false);
                    }
                    browsePage++;
                }

            }

            @Override
            public void a() {
                super.a();
                refreshLayout.h();
            }
        });
    }

    /**
     * Gives the chosen tab the light fill color and the other two white; values outside 1 to 3
     * change nothing.
     */
    private void highlightTab(int tab) {
        switch (tab) {
            case 1:
                llComments.setBackgroundColor(getResources().getColor(R.color.color_light_fill));
                llAttentions.setBackgroundColor(getResources().getColor(R.color.color_WHITE));
                llBrowse.setBackgroundColor(getResources().getColor(R.color.color_WHITE));
                break;
            case 2:
                llComments.setBackgroundColor(getResources().getColor(R.color.color_WHITE));
                llAttentions.setBackgroundColor(getResources().getColor(R.color.color_light_fill));
                llBrowse.setBackgroundColor(getResources().getColor(R.color.color_WHITE));
                break;
            case 3:
                llComments.setBackgroundColor(getResources().getColor(R.color.color_WHITE));
                llAttentions.setBackgroundColor(getResources().getColor(R.color.color_WHITE));
                llBrowse.setBackgroundColor(getResources().getColor(R.color.color_light_fill));
                break;
        }
    }

    /**
     * Requests the project detail and one page of its comments together; commentPage selects the
     * comment page, 10 per page.
     */
    private void loadProjectDetail() {
        String token = JsonParams.getAppToken(ProjectDetailActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("current", commentPage);//评论请求的page
        params.put("size", 10);
        String json = JsonParams.buildEncryptedBody(params);
        PostRequest<LzyResponse<ProjectDetail>> request = OkGo.<LzyResponse<ProjectDetail>>post(URL_PROJECT_DETAIL)
                .headers("token", token)
                .a(json);
        request.execute(new DialogCallback<LzyResponse<ProjectDetail>>(ProjectDetailActivity.this) {
            @Override
            public void b(Response<LzyResponse<ProjectDetail>> response) {
                // This local detail shadows the field; the field is only assigned inside
                // bindProjectDetail.
                ProjectDetail detail = JsonParams.getResult(response.a());

                if (null != detail) {
                    // Only the first non-null response binds the page; later ones just update the
                    // comment count shown on the tab.
                    if (firstLoad) {
                        firstLoad = false;
                        bindProjectDetail(detail);
                    } else {
                        int projectCommentCount = detail.getProjectCommentCount();
                        tvComments.setText("" + projectCommentCount);
                    }
                    //绑定Comments到commentsList
                    ListData<ProjectComment> projectCommentListData = detail.getComments();
                    if (null != projectCommentListData) {
                        List<ProjectComment> projectComments = projectCommentListData.getList();
                        // An empty or null page clears the list only when resetting, then
                        // refreshLayout.b(false) is called; pages with items are replaced or
                        // appended by resetComments.
                        if (null != projectComments && projectComments.size() > 0) {
                            if (resetComments) {
                                comments.clear();
                                comments.addAll(projectComments);
                                commentsAdapter.setNewData(comments);
                            } else {
                                comments.addAll(projectComments);
                                commentsAdapter.setNewData(comments);
                            }
                        } else {
                            if (resetComments) {
                                comments.clear();
                                commentsAdapter.setNewData(comments);
                            }
                            refreshLayout.b(false);
                        }
                        // Example: 2 total pages; loading page 2 matches and calls
                        // refreshLayout.b(false), and commentPage then becomes 3.
                        int totalPage = projectCommentListData.getTotalPage();
                        if (commentPage == totalPage) {
                            refreshLayout.b(false);
                        }
                        commentPage++;
                    }
                } else if (firstLoad) {
                    setViewsClickable(false);
                }

            }

            // The error path also disables the controls while nothing has been bound yet.
            @Override
            public void a(Response<LzyResponse<ProjectDetail>> response) {
                super.a(response);
                if (firstLoad) {
                    setViewsClickable(false);
                }
            }

            // Calls refreshLayout.h() once the request has finished on either path.
            @Override
            public void a() {
                super.a();
                refreshLayout.h();
            }
        });
    }

    /**
     * 绑定项目详情到界面
     *
     * @param detail
     */
    private void bindProjectDetail(ProjectDetail detail) {
        // Stores the detail and copies the values used later by popups, the call action and
        // company navigation.
        this.detail = detail;
        //其他信息
        businessAmount = detail.getBusinessAmount();
        needAmount = detail.getNeedAmount();
        contactPhone = detail.getContactMobile();
        companyId = detail.getEnterpriseId();
        //是否已融资
        if (detail.getIsfinanced() != 1) {
            ivFinancing.setVisibility(View.VISIBLE);
        } else {
            ivFinancing.setVisibility(View.GONE);
        }
        //是否为政府项目
        if (detail.getProjectType() == 2) {
            ivGoverment.setVisibility(View.VISIBLE);
        } else {
            ivGoverment.setVisibility(View.GONE);
        }
        String projectName = detail.getProjectName();
        tvProName.setText(projectName);
        double investment = detail.getInvestment();
        // Printed straight from the double, so 300 shows as 300.0.
        tvMoney.setText("" + investment);
        int landDemand = detail.getLandDemand();
        int factoryDemand = detail.getFactoryDemand();
        int deviceDemand = detail.getDeviceDemand();
        int officeDemand = detail.getOfficeDemand();
        String supplement = detail.getSupplement();
        //最主要的需求
        if (landDemand != 0) {
            String needText = "土地需求:" + landDemand + "亩";
            Spannable sp = new SpannableString(needText);
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_black)), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvNeed.setText(sp);
            ivNeedtype.setImageResource(R.mipmap.ic_chaintype_land);
        } else if (factoryDemand != 0) {
            String needText = "厂房需求:" + factoryDemand + "平方米";
            Spannable sp = new SpannableString(needText);
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_black)), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvNeed.setText(sp);
            ivNeedtype.setImageResource(R.mipmap.ic_chaintype_plant);
        } else if (deviceDemand != 0) {
            String needText = "设备需求:" + deviceDemand + "万元";
            Spannable sp = new SpannableString(needText);
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_black)), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvNeed.setText(sp);
            ivNeedtype.setImageResource(R.mipmap.ic_chaintype_equipment);
        } else if (officeDemand != 0) {
            String needText = "办公场所需求:" + officeDemand + "平方米";
            Spannable sp = new SpannableString(needText);
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_black)), 0, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvNeed.setText(sp);
            ivNeedtype.setImageResource(R.mipmap.ic_chaintype_work);
        } else if (StringUtils.isNotEmpty(supplement)) {
            String needText = "其他需求:" + supplement;
            Spannable sp = new SpannableString(needText);
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_black)), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvNeed.setText(sp);
            ivNeedtype.setImageResource(R.mipmap.ic_chaintype_other);
        } else {
            //没有任何需求
            tvNeed.setText("");
        }
        //所有需求
        StringBuffer needBuffer = new StringBuffer();
        if (landDemand != 0) {
            needBuffer.append("土地需求:" + landDemand + "亩");
        }
        if (factoryDemand != 0) {
            needBuffer.append("\n厂房需求:" + factoryDemand + "平方米");
        }
        if (deviceDemand != 0) {
            needBuffer.append("\n设备需求:" + deviceDemand + "万元");
        }
        if (officeDemand != 0) {
            needBuffer.append("\n办公场所需求:" + officeDemand + "平方米");
        }
        if (StringUtils.isNotEmpty(supplement)) {
            needBuffer.append("\n其他需求:" + supplement);
        }
        if (needBuffer.toString().startsWith("\n")) {
            needBuffer.delete(0, 1);
        }
        tvAllNeed.setText(needBuffer);

        //公司logo
        String logo = detail.getLogo();
        // Loads the company logo into the rounded view with the LOAD_SMALL option.
        GlideLoader.getInstance().loadImage(ProjectDetailActivity.this, logo,
                ivComLogo, GlideLoader.LoadOption.LOAD_SMALL);
        //公司名称
        String enterpriseName = detail.getEnterpriseName();
        tvComName.setText(enterpriseName);

        //公司标签
        //企业性质
        String enterpriseType = detail.getEnterpriseType();
        // An empty nature or industry falls back to the placeholder label text instead of leaving
        // the tag blank.
        if (!StringUtils.isNotEmpty(enterpriseType)) {
            enterpriseType = "企业性质";
        }
        tvComXingzhi.setText(enterpriseType);
        //行业
        String industryName = detail.getIndustryName();
        if (!StringUtils.isNotEmpty(industryName)) {
            industryName = "行业";
        }
        tvComTag.setText(industryName);
        //规模人数
        int scale = detail.getScale();
        // Scale is shown as a number followed by the people unit.
        tvComRenshu.setText(scale + "人");

        //公司简介
        //仅当简介长度超出4行才显示箭头
        String introduction = detail.getIntroduction();
        // The intro is only set when not empty and is prefixed with the blank_2 string.
        if (StringUtils.isNotEmpty(introduction)) {
            tvIntro.setText(getString(R.string.blank_2) + introduction);
        }
        // Runs once before the next draw, after layout has counted the full text. The arrow shows
        // only for more than 4 lines, the text is then cut to 4 lines and collapsed, and returning
        // false skips that frame.
        tvIntro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int lineCount = tvIntro.getLineCount();
                if (lineCount > 4) {
                    ivMore.setVisibility(View.VISIBLE);
                } else {
                    ivMore.setVisibility(View.GONE);
                }
                tvIntro.setMaxLines(4);
                ivMore.setRotation(0);
                introExpanded = false;
                tvIntro.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        //项目图片集合
        List<String> detailImages = detail.getDetailImages();
        // With images the section shows and the adapter gets the list; with none or null the
        // section is hidden.
        if (null != detailImages && detailImages.size() > 0) {
            llProPhoto.setVisibility(View.VISIBLE);
            photoUrls = detailImages;
            photoAdapter.setNewData(photoUrls);
        } else {
            llProPhoto.setVisibility(View.GONE);
        }

        //融资类型和融资额
        double financed = detail.getFinanced();
        String financeType = "";
        int financedWay = detail.getFinancedWay();
        //1:出让股权 2:债权融资 3:定向增发 4:可转债券
        switch (financedWay) {
            case 1:
                financeType = "出让股权" + detail.getEquityRatio() + "%";
                break;
            case 2:
                financeType = "债权融资";

                break;
            case 3:
                financeType = "定向增发";

                break;
            case 4:
                financeType = "可转债券";

                break;
            default:
                break;
        }
        tvFinance.setText(financed + "万元      " + financeType);

        // Tab counters start from the detail; attentionCount is kept so toggleAttention can adjust
        // it.
        int projectCommentCount = detail.getProjectCommentCount();
        tvComments.setText("" + projectCommentCount);
        attentionCount = detail.getProjectAttentionCount();
        tvAttentions.setText("" + attentionCount);
        int projectViewCount = detail.getProjectViewCount();
        tvBrowse.setText("" + projectViewCount);

        //控制状态
        updateActionButtons(detail, 1);

        //引导提示点击查看企业详情
        new MaterialShowcaseView.a(this)
                .a(rlCompanyDetail)
                .a()
                .b()
                .a((CharSequence) getString(R.string.i_know))
                .a(getResources().getColor(R.color.bg_showcase))
                .b(getString(R.string.click_togo_company_detail))
                .a(SHOWCASE_ID)
                .b(100)
                .d();
    }

    /**
     * Hides all bottom actions, then shows them by status. With type 1 the exchange flag comes
     * from data; any other type treats the project as exchanged (flag 1), which requestExchange
     * uses after a successful exchange.
     */
    private void updateActionButtons(ProjectDetail data, int type) {
        int status = data.getStatus();
        //初始化
        llCollection.setVisibility(View.GONE);
        llOrder.setVisibility(View.GONE);
        tvLink.setVisibility(View.GONE);
        tvLock.setVisibility(View.GONE);
        tvExchange.setVisibility(View.GONE);
        //项目已锁定
        if (status == 5) {
            tvLock.setVisibility(View.VISIBLE);
            llAskLock.setClickable(false);
            tvLockStatus.setText("该项目已锁定");
            int isExchange = 1;
            if (type == 1) {
                isExchange = data.getIsExchange();
            }
            if (isExchange == 0) {
                ivBlurCompany.setVisibility(View.VISIBLE);
                ivBlurInfo.setVisibility(View.VISIBLE);
                ivBlurLock.setVisibility(View.VISIBLE);
            } else {
                ivBlurCompany.setVisibility(View.GONE);
                ivBlurInfo.setVisibility(View.GONE);
                ivBlurLock.setVisibility(View.GONE);
            }
        } else if (status == 1 || status == 2 || status == 6) {
            llAskLock.setClickable(false);
            tvLockStatus.setText("");
        } else {
            // Status 4 shows a pending text with the lock row disabled; status 3 enables the lock
            // row with the investment-intention text; other statuses keep the current text.
            if (status == 4) {
                llAskLock.setClickable(false);
                tvLockStatus.setText("该项目待锁定");
            } else if (status == 3) {
                llAskLock.setClickable(true);
                tvLockStatus.setText(getString(R.string.sure_investment_intention));
            }
            int isExchange = 1;
            if (type == 1) {
                isExchange = data.getIsExchange();
            }
            // Not exchanged: blur the company, info and lock areas, disable the controls and show
            // only the exchange button.
            if (isExchange == 0) {
                ivBlurCompany.setVisibility(View.VISIBLE);
                ivBlurInfo.setVisibility(View.VISIBLE);
                ivBlurLock.setVisibility(View.VISIBLE);
                setViewsClickable(false);
                tvExchange.setVisibility(View.VISIBLE);
            } else {
                ivBlurCompany.setVisibility(View.GONE);
                ivBlurInfo.setVisibility(View.GONE);
                ivBlurLock.setVisibility(View.GONE);
                setViewsClickable(true);
                // setViewsClickable(true) just enabled the lock row, so status 4 disables it
                // again.
                if (status == 4) {
                    llAskLock.setClickable(false);
                }
                //交换按钮
                tvExchange.setVisibility(View.GONE);
                //底部按钮
                if (data.getProjectType() == 2) {
                    llOrder.setVisibility(View.GONE);
                } else {
                    llOrder.setVisibility(View.VISIBLE);
                }

                llCollection.setVisibility(View.VISIBLE);
                // An isAttention of 1 marks the project as followed; this also sets attentioned
                // for the next toggle.
                int isAttention = data.getIsAttention();
                if (isAttention == 1) {
                    ivCollection.setImageResource(R.mipmap.ic_collection_s);
                    tvCollection.setText(R.string.collection_yet);
                    attentioned = true;
                } else {
                    ivCollection.setImageResource(R.mipmap.ic_collection_n);
                    tvCollection.setText(R.string.collection);
                    attentioned = false;
                }
                tvLink.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A failed or empty first detail load calls this with false, so the intro arrow, company, business
     * plan, lock row and tab rows ignore taps.
     */
    private void setViewsClickable(boolean clickable) {
        ivMore.setClickable(clickable);
        llCompanyDetail.setClickable(clickable);
        llBusinessPlan.setClickable(clickable);
        llAskLock.setClickable(clickable);
        llComments.setClickable(clickable);
        llAttentions.setClickable(clickable);
        llBrowse.setClickable(clickable);
    }

    /**
     * Sends status 0 to unfollow when already followed, otherwise 1 to follow.
     */
    private void toggleAttention() {
        String token = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        if (attentioned) {
            params.put("status", 0);
        } else {
            params.put("status", 1);
        }
        String json = JsonParams.buildEncryptedBody(params);
        PostRequest<LzyResponse<NullModel>> request = OkGo.<LzyResponse<NullModel>>post(URL_ADD_ATTENTION)
                .headers("token", token)
                .a(json);
        request.execute(new DialogCallback<LzyResponse<NullModel>>(this) {
            @Override
            public void b(Response<LzyResponse<NullModel>> response) {
                // After a response the counter moves by one and the icon and text flip; then the
                // attention list is reloaded from page 1 into its adapter whichever tab is shown.
                if (attentioned) {
                    attentionCount = attentionCount - 1;
                    ivCollection.setImageResource(R.mipmap.ic_collection_n);
                    tvCollection.setText(R.string.collection);
                    attentioned = false;
                } else {
                    attentionCount = attentionCount + 1;
                    ivCollection.setImageResource(R.mipmap.ic_collection_s);
                    tvCollection.setText(R.string.collection_yet);
                    attentioned = true;
                }
                tvAttentions.setText("" + attentionCount);
                if (NetworkUtils.isNetworkConnected(ProjectDetailActivity.this)) {
                    resetAttentions = true;
                    attentionPage = 1;
                    refreshLayout.b(true);
                    loadAttentions();
                }

            }
        });
    }

    /**
     * After a response the actions are rebuilt from the stored detail as exchanged, and an
     * EventBusMessage of type 9 is posted for other subscribers.
     */
    private void requestExchange() {
        String token = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        String json = JsonParams.buildEncryptedBody(params);
        PostRequest<LzyResponse<NullModel>> request = OkGo.<LzyResponse<NullModel>>post(URL_EXCHANGE)
                .headers("token", token)
                .a(json);
        request.execute(new DialogCallback<LzyResponse<NullModel>>(this) {
            @Override
            public void b(Response<LzyResponse<NullModel>> response) {
                //刷新按钮状态
                updateActionButtons(detail, 2);
                EventBus.getDefault().post(new EventBusMessage(9));
            }

        });
    }

    /**
     * After a response the lock row shows the pending text, a toast confirms the submit and the
     * activity finishes.
     */
    private void requestProjectLock() {
        String token = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        String json = JsonParams.buildEncryptedBody(params);
        PostRequest<LzyResponse<NullModel>> request = OkGo.<LzyResponse<NullModel>>post(URL_ASK_LOCK)
                .headers("token", token)
                .a(json);
        request.execute(new DialogCallback<LzyResponse<NullModel>>(this) {
            @Override
            public void b(Response<LzyResponse<NullModel>> response) {
                llAskLock.setClickable(false);
                tvLockStatus.setText("该项目待锁定");
                ToastUtils.showToast(ProjectDetailActivity.this, "请求锁定已提交");
                finish();
            }

        });
    }

    /**
     * Asks for the business-plan file with type 1 and extension html; a null result or empty url
     * ends silently, otherwise the url is cached and opened.
     */
    private void loadProjectFile() {
        String token = JsonParams.getAppToken(ProjectDetailActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("type", 1);
        params.put("extension", "html");
        String json = JsonParams.buildEncryptedBody(params);
        PostRequest<LzyResponse<NullModel>> request = OkGo.<LzyResponse<NullModel>>post(URL_GET_FILE)
                .headers("token", token)
                .a(json);
        request.execute(new DialogCallback<LzyResponse<NullModel>>(ProjectDetailActivity.this) {
            @Override
            public void b(Response<LzyResponse<NullModel>> response) {
                NullModel data = JsonParams.getResult(response.a());
                if (null == data || !StringUtils.isNotEmpty(data.getUrl())) {
                    return;
                }
                fileUrl = data.getUrl();
                checkStoragePermissionAndOpen(fileUrl);

            }
        });

    }

    /**
     * Reloads the comments from page 1 only for a type 8 message whose number is 1, and only when
     * online with the comments tab shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrshData(EventBusMessage message) {
        if (message.getType() == 8
                && message.getNumberMsg() == 1) {
            if (NetworkUtils.isNetworkConnected(this)
                    && currentTab == 1) {
                resetComments = true;
                commentPage = 1;
                refreshLayout.b(true);
                loadProjectDetail();
            }
        }
    }

    /**
     * Returning true lets the base activity handle EventBus registration so refrshData receives
     * messages.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * On Back release, hides the first showing popup in confirm, exchange, contact order and
     * consumes the event; otherwise the key goes on to the base handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && confirmPopup != null
                && confirmPopup.isShowing()) {
            confirmPopup.hideWithAnimation(ProjectDetailActivity.this);
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && exchangePopup != null
                && exchangePopup.isShowing()) {
            exchangePopup.hideWithAnimation(ProjectDetailActivity.this);
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && contactPopup != null
                && contactPopup.isShowing()) {
            contactPopup.hideWithAnimation(ProjectDetailActivity.this);
            return true;
        }

        return super.dispatchKeyEvent(event);
    }


}
