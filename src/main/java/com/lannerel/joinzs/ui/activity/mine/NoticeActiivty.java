/*
 * Shows a paged list of notices fetched from the server, ten at a time, in a RecyclerView inside a
 * SmartRefreshLayout. Two listeners registered on the refresh layout start requests. The first
 * resets to page 1 and sets isRefreshing so the response replaces the list. The second keeps the
 * current page and clears isRefreshing so the response is appended. The response callback reads
 * those two fields when the reply arrives and advances pageIndex after every non-null result. The
 * initial load runs from initData only when the network is connected.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.ListData;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.Notice;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.NoticeAdapter;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b;
import com.scwang.smartrefresh.layout.c.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:公告
 */
public class NoticeActiivty extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter wraps noticeList at creation, and after that the data is changed only through
     * setNewData and addData.
     */
    private NoticeAdapter noticeAdapter;
    private List<Notice> noticeList;
    /**
     * This is the next 1-based page to request. The first listener resets it to 1, and each
     * non-null response increments it.
     */
    private int pageIndex = 1;
    /**
     * When true, the next response replaces the adapter data. When false, the response is
     * appended. It starts true so the first load replaces the empty list.
     */
    private boolean isRefreshing = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor
                (R.color.color_WHITE).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initWidget() {
        // initData hands this list to the adapter, so the list must exist before then.
        noticeList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(getString(R.string.annunciate));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        noticeAdapter = new NoticeAdapter(R.layout.item_notice, noticeList);
        recyclerview.setAdapter(noticeAdapter);
        // The empty-state layout appears whenever the adapter holds no items, including after a
        // refresh that returns nothing.
        noticeAdapter.setEmptyView(R.layout.view_empty, recyclerview);
        // When offline at startup, no request is made and the list stays empty until one of the
        // refresh-layout listeners fires while connected.
        if (NetworkUtils.isNetworkConnected(this)) {
            requestNotices();
        } else {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.a(new d() {
            @Override
            public void a_(j refreshlayout) {
                if (NetworkUtils.isNetworkConnected(NoticeActiivty.this)) {
                    // Both fields are set before the request because the callback reads them when
                    // the reply arrives, not when the request is sent.
                    isRefreshing = true;
                    pageIndex = 1;
                    refreshLayout.b(true);
                    requestNotices();
                } else {
                    refreshLayout.g();
                    ToastUtils.showToast(NoticeActiivty.this, getString(R.string.network_is_not_connected));
                }
            }
        });
        // This listener leaves pageIndex alone and relies on the value that the previous response
        // already advanced to the next page.
        refreshLayout.a(new b() {
            @Override
            public void a(j refreshlayout) {
                if (NetworkUtils.isNetworkConnected(NoticeActiivty.this)) {
                    isRefreshing = false;
                    requestNotices();
                } else {
                    refreshlayout.i();
                    ToastUtils.showToast(NoticeActiivty.this, getString(R.string.network_is_not_connected));
                }
            }
        });
    }

    /**
     * 请求公告消息
     */
    private void requestNotices() {
        String token = JsonParams.getAppToken(NoticeActiivty.this);
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The page number comes from pageIndex, with a fixed page size of 10. The "type" value is
        // sent unchanged on every request.
        paramsMap.put("current", pageIndex);
        paramsMap.put("size", 10);
        paramsMap.put("type", 5);
        String jsonParams = JsonParams.toJsonBody(paramsMap);
        OkGo.<LzyResponse<ListData<Notice>>>post("https://test.server.example/gemini-api/api/messages/getNoticeByType")
                .a("token", token)
                .a(jsonParams)
                .execute(new DialogCallback<LzyResponse<ListData<Notice>>>(this) {
                    @Override
                    public void b(Response<LzyResponse<ListData<Notice>>> response) {
                        // When getResult yields null, nothing is updated and pageIndex does not
                        // advance, so the same page is requested next time.
                        ListData<Notice> data = JsonParams.getResult(response.a());
                        if (data != null) {
                            List<Notice> arr = data.getList();
                            if (arr != null && arr.size() > 0) {
                                if (isRefreshing) {
                                    //清空历史纪录
                                    noticeAdapter.setNewData(arr);
                                } else {
                                    noticeAdapter.addData(arr);
                                }
                            } else {
                                // An empty page during a refresh replaces the list with an empty
                                // one, which brings up the empty view. An empty appended page
                                // leaves the existing items in place.
                                if (isRefreshing) {
                                    noticeAdapter.setNewData(new ArrayList<Notice>());
                                }
                                refreshLayout.b(false);
                            }
                            // For example, with totalPage 3, the reply for pageIndex 3 matches and
                            // refreshLayout.b(false) is called, then pageIndex becomes 4.
                            int totalPage = data.getTotalPage();
                            if (pageIndex == totalPage) {
                                refreshLayout.b(false);
                            }
                            // The page counter advances even when the returned page was empty.
                            pageIndex++;
                        }
                    }

                    // super.a() is called first so DialogCallback's own handling still runs before
                    // g() and h() are called on the refresh layout.
                    @Override
                    public void a() {
                        super.a();
                        refreshLayout.g();
                        refreshLayout.h();
                    }
                });
    }
}
