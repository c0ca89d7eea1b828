/*
 * Shows announcement notices in a paged list that can be reloaded from the first page or extended
 * with the next page. initData builds the adapter with an empty-view fallback and starts the first
 * load when the device is online. The two refresh-layout listeners set the shared pageNo and
 * refreshing state and then call loadNotices, whose callback reads that state to choose between
 * replacing and appending and then advances pageNo. Each load posts the page number, a page size
 * of 10 and a fixed type, with the stored app token as a header.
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
import com.lannerel.joinzs.model.Notice;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.AnnouncementAdapter;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnnouncementActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AnnouncementAdapter adapter;
    private List<Notice> notices;

    /**
     * The 1-based page to request next. It advances only after a response that carries list data.
     */
    private int pageNo = 1;
    /**
     * True when the next response should replace the list, and false when it should be appended.
     */
    private boolean refreshing = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement;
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
        // Created here so that the adapter built in initData has a list to wrap.
        notices = new ArrayList<>();
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(getString(R.string.announcement));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        adapter = new AnnouncementAdapter(R.layout.item_announcement, notices);
        recyclerview.setAdapter(adapter);
        // The empty view is what shows when the list has no items, including when the device is
        // offline at start, because then no load is made.
        adapter.setEmptyView(R.layout.view_empty, recyclerview);
        if (NetworkUtils.isNetworkConnected(this)) {
            loadNotices();
        } else {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.a(new d() {
            @Override
            public void a_(j refreshLayout) {
                // Going back to page 1 in replace mode means a reload discards every page appended
                // earlier.
                if (NetworkUtils.isNetworkConnected(AnnouncementActivity.this)) {
                    refreshing = true;
                    pageNo = 1;
                    AnnouncementActivity.this.refreshLayout.b(true);
                    loadNotices();
                } else {
                    AnnouncementActivity.this.refreshLayout.g();
                    ToastUtils.showToast(AnnouncementActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });

        refreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(j refreshLayout) {
                // pageNo stays as the last callback left it, so this listener requests the page
                // after the last one received, in append mode.
                if (NetworkUtils.isNetworkConnected(AnnouncementActivity.this)) {
                    refreshing = false;
                    loadNotices();
                } else {
                    refreshLayout.i();
                    ToastUtils.showToast(AnnouncementActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });
    }

    private void loadNotices() {
        String appToken = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", pageNo);
        params.put("size", 10);
        params.put("type", 4);
        String json = JsonParams.toJsonBody(params);
        PostRequest<LzyResponse<ListData<Notice>>> request = OkGo.<LzyResponse<ListData<Notice>>>post("https://test.example/gemini-api/api/messages/getNoticeByType")
                .headers("token", appToken)
                .upJson(json);
        request.execute(new DialogCallback<LzyResponse<ListData<Notice>>>(this) {
            @Override
            public void onSuccess(Response<LzyResponse<ListData<Notice>>> response) {
                // When no list data comes back, nothing changes, not even pageNo, so the next load
                // asks for the same page again.
                ListData<Notice> listData = JsonParams.getResult(response.body());
                if (listData != null) {
                    List<Notice> tempList = listData.getList();
                    if (tempList != null && tempList.size() > 0) {
                        if (refreshing) {
                            adapter.setNewData(tempList);
                        } else {
                            adapter.addData(tempList);
                        }
                    } else {
                        // An empty page in replace mode clears the adapter, so the empty view
                        // shows instead of stale notices.
                        if (refreshing) {
                            adapter.setNewData(new ArrayList<Notice>());
                        }
                        refreshLayout.b(false);
                    }

                    int totalPage = listData.getTotalPage();
                    // With totalPage 3, the loads ask for pages 1, 2 and 3. The response for page
                    // 3 matches here, and pageNo then becomes 4.
                    if (pageNo == totalPage) {
                        refreshLayout.b(false);
                    }

                    pageNo++;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.g();
                refreshLayout.h();
            }
        });
    }
}
