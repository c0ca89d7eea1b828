/*
 * Shows one top-level comment as a header above a paged list of its replies, and lets the user
 * reply to the comment or to any reply. loadComments fetches ten replies per page for parentId. On
 * the first result it adds the header, then it replaces or appends the list depending on the
 * refreshing flag and advances pageNumber. Replies go through CommentDialog: showCommentDialog
 * records the level, onSendReply posts the text through sendReply and reloads from page one, and
 * onEditComment opens CommentActivity with type 2. The (8, 2) message that CommentActivity then
 * posts reaches refrshData, which also reloads from page one.
 */
package com.lannerel.joinzs.ui.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.ChildComment;
import com.lannerel.joinzs.model.CommentDeatil;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.model.ListData;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.CommentAdapter;
import com.lannerel.joinzs.ui.fragment.dialog.CommentDialog;
import com.lannerel.joinzs.ui.view.CircleImageView;
import com.lannerel.joinzs.ui.view.DividerItemDecoration;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-评论详情页
 */
public class CommentDetailActivity extends BaseActivity implements CommentDialog.OnEditCommentListener, CommentDialog.OnSendReplyListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    /**
     * 被查看评论的parentId
     */
    private long parentId;
    /**
     * 回复的目标parent id
     */
    private long replyParentId;
    /**
     * 回复的目标项目的id
     */
    private long projectId;
    /**
     * 回复层级
     */
    private int replyLevel;
    //首页-评论列表适配器
    private CommentAdapter commentAdapter;
    //评论数据列表
    private List<ChildComment> childComments;
    /**
     * The next page to request, starting at 1. Each result whose child list is non-null advances
     * it, and every reload resets it to 1.
     */
    private int pageNumber = 1;
    /**
     * true for a first load or reload, where the result replaces the list, and false for a
     * load-more, where the result is appended. It starts true so the first load replaces the empty
     * list.
     */
    private boolean refreshing = true;
    /**
     * Makes sure the header is built only from the first non-null result; later results, including
     * reloads, leave the header as it is.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_WHITE)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initContent() {
        // As in CommentActivity, base setup runs only when extras exist. A missing projectId or
        // parentId reads as 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            projectId = bundle.getLong("projectId");
            parentId = bundle.getLong("parentId");
            super.initContent();
        } else {
            ToastUtils.showToast(this, "数据异常");
            finish();
        }
    }

    @Override
    protected void initWidget() {
        // This one list instance is handed to the adapter in initData, and loadComments changes it
        // in place.
        childComments = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        // A pull-to-refresh switches to replace mode on page 1 and calls b(true) before loading.
        // Without a network it calls g() on the layout and shows a toast instead.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetworkUtils.isNetworkConnected(CommentDetailActivity.this)) {
                    refreshing = true;
                    pageNumber = 1;
                    refreshLayout.b(true);
                    loadComments();
                } else {
                    refreshLayout.g();
                    ToastUtils.showToast(CommentDetailActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });
        // The second listener, through its a override, loads the current pageNumber in append mode
        // without resetting the page. Without a network it calls i() on the layout that was passed
        // in.
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(RefreshLayout refreshlayout) {
                if (NetworkUtils.isNetworkConnected(CommentDetailActivity.this)) {
                    refreshing = false;
                    loadComments();
                } else {
                    refreshlayout.i();
                    ToastUtils.showToast(CommentDetailActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });
    }

    @Override
    protected void initData() {
        toolbarTitle.setText("评论");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.divider_project_detail, 59, false, true));
        // 创建评论适配器
        commentAdapter = new CommentAdapter(this, R.layout.item_comment_detail, childComments);
        // Tapping a reply sets that reply's id as the target and opens the dialog at level 2.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // If position falls outside childComments, get throws. The catch only prints the
                // error, so no dialog opens.
                try {
                    /**
                     * 评论详情列表的子评论（层级 2）
                     */
                    replyParentId = childComments.get(position).getId();
                    // 显示评论弹窗
                    showCommentDialog(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerview.setAdapter(commentAdapter);

        // With no network the list stays empty and only a toast is shown; a later pull-to-refresh
        // can load it.
        if (NetworkUtils.isNetworkConnected(this)) {
            loadComments();
        } else {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }
    }

    @OnClick(R.id.tv_comment)
    public void onViewClicked() {
        // The bottom comment bar replies at level 1 to the comment shown in the header, the same
        // as the header's reply icon.
        replyParentId = parentId;
        // 显示评论弹窗
        showCommentDialog(1);
    }

    /**
     * 显示评论弹窗
     *
     * @param level 回复层级（1父级  2子级（或者以上））
     */
    private void showCommentDialog(int level) {
        // onSendReply and onEditComment read replyLevel and replyParentId later, so both must be
        // set before the dialog appears. Every caller sets replyParentId just before calling this
        // method.
        replyLevel = level;
        // 显示评论弹窗
        CommentDialog.newInstance().show(getSupportFragmentManager(), "CommentDetailActivity");
    }


    @Override
    public void onEditComment(String initialComment) {
        Intent intent = new Intent(this, CommentActivity.class);
        // Type 2 makes CommentActivity post message (8, 2), and refrshData below answers it by
        // reloading this list. The dialog's draft text is passed on as the initial comment.
        intent.putExtra("type", 2);
        intent.putExtra("parentId", replyParentId);
        intent.putExtra("level", replyLevel);
        intent.putExtra("projectId", projectId);
        intent.putExtra("comment", initialComment);
        startActivity(intent);
    }

    @Override
    public void onSendReply(String reply) {
        // Without a network the reply text is dropped after the toast.
        if (NetworkUtils.isNetworkConnected(this)) {
            sendReply(replyLevel, replyParentId, reply);
        } else {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }
    }

    /**
     * 请求获取 首页-评论列表  post
     */
    private void loadComments() {
        String token = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        // Asks for page pageNumber with 10 items per page, for the replies of parentId.
        params.put("current", pageNumber);
        params.put("size", 10);
        params.put("id", parentId);
        String json = JsonParams.toJsonBody(params);
        PostRequest<LzyResponse<CommentDeatil>> request = OkGo.<LzyResponse<CommentDeatil>>post("https://test.appserver.example/gemini-api/api/project/getCommentDetail")
                .a("token", token).a(json);

        request.execute(new DialogCallback<LzyResponse<CommentDeatil>>(this) {
            @Override
            public void b(Response<LzyResponse<CommentDeatil>> response) {
                CommentDeatil commentDeatil = JsonParams.getResult(response.a());
                if (commentDeatil != null) {
                    if (firstLoad) {
                        addCommentHeader(commentDeatil);
                        firstLoad = false;
                    }
                    ListData<ChildComment> comments = commentDeatil.getChildComment();
                    if (comments != null) {
                        int totalCount = comments.getTotalCount();
                        // The title shows the total reply count, replacing the "评论" set in
                        // initData; for example, a totalCount of 23 shows "23条回复".
                        toolbarTitle.setText(totalCount + "条回复");
                        List<ChildComment> childCommentList = comments.getList();
                        if (childCommentList != null && childCommentList.size() > 0) {
                            // Both branches pass the same childComments instance to setNewData.
                            // The only difference is the clear before addAll.
                            if (refreshing) {
                                childComments.clear();
                                childComments.addAll(childCommentList);
                                commentAdapter.setNewData(childComments);
                            } else {
                                childComments.addAll(childCommentList);
                                commentAdapter.setNewData(childComments);
                            }
                        } else {
                            // An empty page clears the list only in refresh mode. In append mode
                            // the items already shown stay, and b(false) is called in both cases.
                            if (refreshing) {
                                childComments.clear();
                                commentAdapter.setNewData(childComments);
                            }
                            refreshLayout.b(false);
                        }

                        int totalPage = comments.getTotalPage();
                        // Reaching the last page also calls b(false). For example, totalPage 3
                        // with pageNumber 3 triggers it, and pageNumber then becomes 4.
                        if (pageNumber == totalPage) {
                            refreshLayout.b(false);
                        }
                        // The page advances even when the page just loaded was empty, but not when
                        // the child list object was null.
                        pageNumber++;
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish calls g() and h() on the layout after every request, whichever kind of
                // load started it.
                refreshLayout.g();
                refreshLayout.h();
            }
        });
    }


    /**
     * 评论头布局 1
     */
    private void addCommentHeader(CommentDeatil commentDeatil) {
        // The header is inflated with no parent, so its root is not attached to any container when
        // it is created.
        View header = getLayoutInflater().inflate(R.layout.header_item_comment_detail, null);
        CircleImageView ivAvatar = header.findViewById(R.id.iv_avatar);
        int isUploadUser = commentDeatil.getIsUploadUser();
        String url = commentDeatil.getHeadPic();
        GlideLoader.getInstance().loadImage(this, url, ivAvatar, GlideLoader.LoadOption.LOAD_AVATAR_FALSE);

        TextView tvName = header.findViewById(R.id.tv_name);
        String name = commentDeatil.getNickname();
        tvName.setText(name);

        TextView tvTime = header.findViewById(R.id.tv_time);
        String time = commentDeatil.getCreateTime();
        tvTime.setText(time);

        TextView tvAddress = header.findViewById(R.id.tv_address);
        String address = commentDeatil.getAddress();
        // An isUploadUser of 1 replaces the address with a fixed label; any other value shows the
        // address.
        if (isUploadUser == 1) {// isUploadUser 是否是项目上传人（1 是项目上传人）
            tvAddress.setText("项目上传人");
        } else {
            tvAddress.setText(address);
        }

        TextView tvContent = header.findViewById(R.id.tv_content);
        String comment = commentDeatil.getContent();
        tvContent.setText(comment);

        ImageView ivComment = header.findViewById(R.id.iv_comment);
        ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 评论详情的回复按钮（层级 1）
                 */
                replyParentId = parentId;
                // 显示评论弹窗
                showCommentDialog(1);
            }
        });

        // Existing headers are removed first, so the adapter keeps at most one header even if this
        // method runs again.
        commentAdapter.removeAllHeaderView();
        commentAdapter.addHeaderView(header);
    }

    /**
     * 发送评论/回复
     */
    private void sendReply(int level, long parentId, String reply) {
        // The parentId parameter hides the field of the same name. The request therefore uses the
        // replyParentId passed in by onSendReply, not the id of the comment being viewed.
        String token = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("level", level);
        params.put("parentId", parentId);
        params.put("content", reply);
        params.put("projectId", projectId);
        params.put("client", 2);
        String json = JsonParams.toJsonBody(params);
        PostRequest<LzyResponse<NullModel>> request = OkGo.<LzyResponse<NullModel>>post("https://test.appserver.example/gemini-api/api/project/addProjectComment")
                .a("token", token).a(json);

        request.execute(new DialogCallback<LzyResponse<NullModel>>(this) {
            @Override
            public void b(Response<LzyResponse<NullModel>> response) {
                // The b override reloads from page 1 in replace mode so the new reply shows up.
                // Unlike CommentActivity, this screen stays open.
                refreshing = true;
                pageNumber = 1;
                refreshLayout.b(true);
                loadComments();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrshData(EventBusMessage message) {
        // Only a message of type 8 with number 2 triggers a reload; CommentActivity sends that
        // message when it was started with type 2 from onEditComment. Without a network the
        // message is ignored.
        if (message.getType() == 8 && message.getNumberMsg() == 2) {
            if (NetworkUtils.isNetworkConnected(this)) {
                refreshing = true;
                pageNumber = 1;
                refreshLayout.b(true);
                loadComments();
            }
        }
    }
}
