/*
 * Lists the comments received on the user's projects, fetched ten per request. initData installs
 * an adapter with an empty list and an empty view, then requests the first page. initListener
 * registers two layout callbacks: one resets to page 1 and reloads, the other requests the next
 * page. loadComments posts page and size with the app token. It replaces the list for page 1 and
 * appends for later pages, then advances page.
 */
package com.lannerel.joinzs.ui.activity.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.ListData;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.ProjectComment;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.ProjectCommentAdapter;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 项目评论：我的项目收到的评论，每页10条
 */
public class ProjectCommentActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initData with an empty list; a page 1 response replaces its data and later pages
     * append to it.
     */
    private ProjectCommentAdapter adapter;
    /**
     * Number of the next page to request, starting at 1. It advances only when a response carries
     * a list, so a failed or empty reply leads to the same page being requested again.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_comment;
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
        toolbarTitle.setText(R.string.acts_project_comment);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProjectCommentAdapter(this, R.layout.item_project_comment, new ArrayList<ProjectComment>());
        recyclerview.setAdapter(adapter);
        // The empty layout shows whenever the adapter holds no items, including before the first
        // response arrives.
        adapter.setEmptyView(R.layout.view_empty, recyclerview);
        loadComments();
    }

    @Override
    protected void initListener() {
        // Resets page to 1 before loading, so the response replaces the current list instead of
        // appending to it.
        refreshLayout.a(new d() {
            @Override
            public void a_(j layout) {
                page = 1;
                refreshLayout.b(true);
                loadComments();
            }
        });
        // Loads with the current page value, which the last successful response already advanced.
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(j layout) {
                loadComments();
            }
        });
    }

    private void loadComments() {
        // When offline, nothing is requested and page is unchanged; the same two layout calls are
        // made as in onFinish.
        if (!NetworkUtils.isNetworkConnected(this)) {
            refreshLayout.g();
            refreshLayout.h();
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
            return;
        }
        // The JSON body carries the page number as current and a fixed size of 10.
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", page);
        params.put("size", 10);
        OkGo.<LzyResponse<ListData<ProjectComment>>>post("https://test.example/gemini-api/api/project/getMyProjectComment")
                .headers("token", JsonParams.getAppToken(this))
                .upJson(JsonParams.toJsonBody(params))
                .execute(new DialogCallback<LzyResponse<ListData<ProjectComment>>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ListData<ProjectComment>>> response) {
                        // getResult unwraps the body; a null result or null list leaves both the
                        // adapter and page untouched.
                        ListData<ProjectComment> listData = JsonParams.getResult(response.body());
                        if (listData != null && listData.getList() != null) {
                            if (page == 1) {
                                adapter.setNewData(listData.getList());
                            } else {
                                adapter.addData(listData.getList());
                            }
                            // 到最后一页，关闭上拉加载
                            refreshLayout.b(page < listData.getTotalPage());
                            // Example with totalPage 3: the requests for pages 1, 2 and 3 pass
                            // true, true and false, and page then becomes 2, 3 and 4.
                            page++;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // DialogCallback's own finishing runs first; then the layout calls run
                        // after success or failure alike.
                        super.onFinish();
                        refreshLayout.g();
                        refreshLayout.h();
                    }
                });
    }
}
