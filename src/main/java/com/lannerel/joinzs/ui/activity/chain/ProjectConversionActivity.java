/*
 * Shows a paged list of Project records in a RecyclerView and fetches them from the backend ten at
 * a time. initWidget creates the backing list, initData hands it to a new adapter and starts the
 * first load, and initListener adds two listeners to the refresh layout: one resets to page 1, the
 * other asks for the following page. pageNum and isRefresh are shared between those listeners and
 * the asynchronous response callback, which uses isRefresh to decide between replacing and
 * appending and then moves pageNum forward. Each request first checks the network and shows a
 * toast instead when there is no connection.
 */
package com.lannerel.joinzs.ui.activity.chain;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.ListData;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.Project;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.ProjectConversionAdapter;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectConversionActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<Project> projectList;
    private ProjectConversionAdapter adapter;
    /**
     * Starts at 1 and goes up by one after each response that parses, so between requests it holds
     * the next page to fetch.
     */
    private int pageNum = 1;//当前要展示的页数
    /**
     * Read when the response arrives: true replaces the adapter's data, false appends to it; it
     * must be set before loadProjects is called.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_conversion;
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
    protected void initWidget() {
        // Created here because initData passes this list to the adapter, so initWidget has to run
        // first.
        projectList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(R.string.project_conversion);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        adapter = new ProjectConversionAdapter(this, R.layout.item_project, projectList);
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.view_empty, recyclerview);

        // With no connection the first page is never requested; the list stays empty and only the
        // toast appears.
        if (NetworkUtils.isNetworkConnected(this)) {
            loadProjects();
        } else {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.a(new d() {
            @Override
            public void a_(j layout) {
                if (NetworkUtils.isNetworkConnected(ProjectConversionActivity.this)) {
                    // Both fields are reset before loadProjects, because that method reads pageNum
                    // for the request and the callback reads isRefresh for the result.
                    isRefresh = true;
                    pageNum = 1;
                    refreshLayout.b(true);
                    loadProjects();
                } else {
                    refreshLayout.g();
                    ToastUtils.showToast(ProjectConversionActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });

        refreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(j layout) {
                if (NetworkUtils.isNetworkConnected(ProjectConversionActivity.this)) {
                    // pageNum is left alone, so this request asks for the page after the last one
                    // that loaded; if a previous response never parsed, the same page is requested
                    // again.
                    isRefresh = false;
                    loadProjects();
                } else {
                    layout.i();
                    ToastUtils.showToast(ProjectConversionActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });
    }

    private void loadProjects() {
        final String token = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        // Page numbers start at 1 and the page size is fixed at 10; pageNum is read here, at call
        // time, and is not read again later.
        params.put("current", pageNum);
        params.put("size", 10);
        String body = JsonParams.toJsonBody(params);
        ((PostRequest) OkGo.b("https://test.backend.example/gemini-api/api/business/getBusinessRecordExchange")
                .a("token", token))
                .a(body)
                .a(new DialogCallback<LzyResponse<ListData<Project>>>(this) {
                    @Override
                    public void b(com.lzy.okgo.model.Response<LzyResponse<ListData<Project>>> response) {
                        ListData listData = JsonParams.getResult(response.a());
                        // When the result cannot be parsed into ListData, nothing changes: the
                        // list stays as it is and pageNum does not move forward.
                        if (listData != null) {
                            List<Project> list = listData.getList();
                            if (list != null && list.size() > 0) {
                                if (isRefresh) {
                                    adapter.setNewData(list);
                                } else {
                                    adapter.addData(list);
                                }
                            } else {
                                // On a refresh that returns no items, the old rows are replaced
                                // with an empty list so none of them stay on screen; on an append
                                // that returns nothing, the items already shown are kept.
                                if (isRefresh) {
                                    adapter.setNewData(new ArrayList<Project>());
                                }
                                refreshLayout.b(false);
                            }

                            int totalPage = listData.getTotalPage();
                            // Example: with totalPage 3, loading page 3 makes pageNum equal
                            // totalPage, so b(false) is called just as it is for an empty page;
                            // pageNum then becomes 4.
                            if (pageNum == totalPage) {
                                refreshLayout.b(false);
                            }

                            // Moves forward even when the page came back empty, so the next append
                            // asks for the page after the empty one.
                            pageNum++;
                        }
                    }

                    @Override
                    public void a() {
                        super.a();
                        refreshLayout.g();
                        refreshLayout.h();
                    }
                });
    }
}
