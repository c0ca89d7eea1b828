/*
 * Shows two paged lists on one screen, appointment records and lock records, each on its own tab
 * page with its own SmartRefreshLayout, RecyclerView, adapter, page counter and refresh flag.
 * initContent reads the starting tab from the intent extras. initData builds both pages and starts
 * the first load of each list. initListener wires the ViewPager, the tabs and the gesture
 * listeners. loadOrders and loadLocks post a JSON page request with the app token; when the
 * response arrives they either replace or append adapter rows, depending on the refresh flag, and
 * then advance the page counter. The two lists share no state, and each code path mirrors the
 * other.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.ListData;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.ProjectLock;
import com.lannerel.joinzs.model.ProjectOrder;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.ProjectLockAdapter;
import com.lannerel.joinzs.ui.adapter.ProjectOrderAdapter;
import com.lannerel.joinzs.ui.adapter.ViewListPagerAdapter;
import com.lannerel.joinzs.utils.TabLayoutUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.b;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 项目预约和上锁
 *
 */
public class ProjectOrderLockActivity extends BaseActivity
{
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * pageViews and pageTitles are parallel lists: index 0 is the appointment page and index 1 the
     * lock page, and the setCurrentItem calls in initListener rely on that order.
     */
    private List<View> pageViews;
    private List<String> pageTitles;
    private View orderView, lockView;
    private RecyclerView orderRecyclerView, lockRecyclerView;
    private SmartRefreshLayout orderRefreshLayout, lockRefreshLayout;
    /**
     * These lists are passed to the adapter constructors as their starting empty data; later loads
     * change rows through setNewData and addData on the adapters.
     */
    private List<ProjectOrder> orderList;
    private List<ProjectLock> lockList;
    private ProjectOrderAdapter orderAdapter;
    private ProjectLockAdapter lockAdapter;
    private int type;//type=0显示预约  1显示上锁

    /**
     * Next page to request for each list, starting at 1. A response with a result advances it, and
     * a pull refresh resets it to 1. Example: the first load asks for page 1 and leaves orderPage
     * at 2, so the next load-more asks for page 2.
     */
    private int orderPage = 1, lockPage = 1;
    /**
     * True means the next response replaces the list and false means it is appended. Both start
     * true, so the first load from initData replaces the empty list.
     */
    private boolean isOrderRefresh = true;
    private boolean isLockRefresh = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_lock_project;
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
        // Without extras the screen cannot know its starting tab, so it shows an error toast and
        // finishes; super.initContent is reached only when extras exist. A missing "type" key
        // defaults to 0, the appointment tab.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
            super.initContent();
        } else {
            ToastUtils.showToast(this, getString(R.string.program_exception));
            finish();
        }
    }

    @Override
    protected void initWidget() {
        // Created here, before initData builds the adapters that take them as their starting data.
        orderList = new ArrayList<>();
        lockList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(R.string.order_lock_projects);

        // Each page is inflated with a null parent and is handed to ViewListPagerAdapter later, in
        // initListener.
        orderView = getLayoutInflater().inflate(R.layout.view_project_order, null);
        lockView = getLayoutInflater().inflate(R.layout.view_project_lock, null);

        pageViews = new ArrayList<>();
        pageViews.add(orderView);
        pageViews.add(lockView);
        pageTitles = new ArrayList<>();
        pageTitles.add(getString(R.string.project_order));
        pageTitles.add(getString(R.string.project_lock));

        // Both page layouts use the same ids, refreshLayout and recyclerview, so each lookup goes
        // through its own inflated page view rather than the activity to get the right pair.
        orderRefreshLayout = (SmartRefreshLayout) orderView.findViewById(R.id.refreshLayout);
        orderRecyclerView = (RecyclerView) orderView.findViewById(R.id.recyclerview);
        LinearLayoutManager orderLayoutManager = new LinearLayoutManager(this);
        orderRecyclerView.setLayoutManager(orderLayoutManager);
        orderAdapter = new ProjectOrderAdapter(orderList);
        orderRecyclerView.setAdapter(orderAdapter);
        // Sets the layout the adapter shows while it has no rows.
        orderAdapter.setEmptyView(R.layout.view_empty, orderRecyclerView);

        lockRefreshLayout = (SmartRefreshLayout) lockView.findViewById(R.id.refreshLayout);
        lockRecyclerView = (RecyclerView) lockView.findViewById(R.id.recyclerview);
        LinearLayoutManager lockLayoutManager = new LinearLayoutManager(this);
        lockRecyclerView.setLayoutManager(lockLayoutManager);
        lockAdapter = new ProjectLockAdapter(lockList);
        lockRecyclerView.setAdapter(lockAdapter);
        lockAdapter.setEmptyView(R.layout.view_empty, lockRecyclerView);

        // Both lists load at once, so either tab has data whichever one is shown first. When
        // offline, only a toast appears and the lists stay empty until a pull refresh.
        if (NetworkUtils.isNetworkConnected(this)) {
            loadOrders();
            loadLocks();
        } else {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }
    }


    @Override
    protected void initListener() {
        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(pageViews, pageTitles);
        viewPager.setAdapter(pagerAdapter);
        // Any type other than 0, not just 1, opens the lock tab.
        if (type == 0) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
        // Called after setAdapter so the tabs take their titles from pageTitles through the pager
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutUtils.setTabLayoutIndicator(tabLayout, -10);

        //预约记录
        orderRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull refresh restarts from page 1 in replace mode, and b(true) is called on
                // the layout before the request. When offline, g() is called on the layout
                // instead, a toast is shown, and no request is made.
                if (NetworkUtils.isNetworkConnected(ProjectOrderLockActivity.this))
                {
                    isOrderRefresh = true;
                    orderPage = 1;
                    orderRefreshLayout.b(true);
                    loadOrders();
                } else {
                    orderRefreshLayout.g();
                    ToastUtils.showToast(ProjectOrderLockActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });
        // The listener given to a loads the next page: it switches to append mode and leaves
        // orderPage as the last response left it.
        orderRefreshLayout.a(new b() {
            @Override
            public void a(RefreshLayout refreshlayout) {
                if (NetworkUtils.isNetworkConnected(ProjectOrderLockActivity.this))
                {
                    // orderPage is not changed here because the previous response already advanced
                    // it to the next unread page.
                    isOrderRefresh = false;
                    loadOrders();
                } else {
                    refreshlayout.i();
                    ToastUtils.showToast(ProjectOrderLockActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });

        //上锁记录
        lockRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Mirrors the appointment refresh for the lock list, using lockPage and
                // isLockRefresh.
                if (NetworkUtils.isNetworkConnected(ProjectOrderLockActivity.this))
                {
                    isLockRefresh = true;
                    lockPage = 1;
                    lockRefreshLayout.b(true);
                    loadLocks();
                } else {
                    lockRefreshLayout.g();
                    ToastUtils.showToast(ProjectOrderLockActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });
        // Mirrors the appointment next-page listener: append mode, with lockPage as the last
        // response left it.
        lockRefreshLayout.a(new b() {
            @Override
            public void a(RefreshLayout refreshlayout) {
                if (NetworkUtils.isNetworkConnected(ProjectOrderLockActivity.this))
                {
                    isLockRefresh = false;
                    loadLocks();
                } else {
                    refreshlayout.i();
                    ToastUtils.showToast(ProjectOrderLockActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });
    }


    /**
     * 加载预约项目
     */
    private void loadOrders() {
        // The body is a JSON object with current set to the page to fetch and size fixed at 10;
        // the token goes in a header.
        String token = JsonParams.getAppToken(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", orderPage);
        map.put("size", 10);
        String jsonBody = JsonParams.toJsonBody(map);

        // The response is typed as an LzyResponse wrapping one ListData page, and
        // JsonParams.getResult pulls that page out of the body.
        OkGo.<LzyResponse<ListData<ProjectOrder>>>post("https://test.backend.example/gemini-api/api/appointment/getAppointmentList")
                .headers("token", token)
                .a(jsonBody)
                .execute(new DialogCallback<LzyResponse<ListData<ProjectOrder>>>(this) {
                    @Override
                    public void b(Response<LzyResponse<ListData<ProjectOrder>>> response) {
                        // A null result leaves the rows, orderPage and the layout as they were, so
                        // the same page is requested again next time.
                        ListData<ProjectOrder> data = JsonParams.getResult(response.body());
                        if (data != null) {
                            List<ProjectOrder> list = data.getList();
                            if (list != null && list.size() > 0) {
                                if (isOrderRefresh) {
                                    orderAdapter.setNewData(list);
                                } else {
                                    orderAdapter.addData(list);
                                }
                            } else {
                                // An empty page calls b(false). In refresh mode the adapter is
                                // also cleared, so rows from before the refresh disappear and the
                                // empty layout can show.
                                orderRefreshLayout.b(false);
                                if (isOrderRefresh) {
                                    orderAdapter.setNewData(new ArrayList<ProjectOrder>());
                                }
                            }
                            //Total里面是总页数
                            int total = data.getTotalPage();
                            // The check is equality, not greater-than. Example: with totalPage 3,
                            // the response for page 3 calls b(false) and then leaves orderPage at
                            // 4.
                            if (orderPage == total) {
                                orderRefreshLayout.b(false);
                            }
                            // Advanced after every non-null result, even an empty one.
                            orderPage++;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        orderRefreshLayout.g();
                        orderRefreshLayout.h();
                    }
                });
    }

    /**
     * 加载上锁项目
     */
    private void loadLocks() {
        // Same request shape as loadOrders, with the page taken from lockPage and size 10.
        String token = JsonParams.getAppToken(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", lockPage);
        map.put("size", 10);
        String jsonBody = JsonParams.toJsonBody(map);

        OkGo.<LzyResponse<ListData<ProjectLock>>>post("https://test.backend.example/gemini-api/api/project/getProjectLockList")
                .headers("token", token)
                .a(jsonBody)
                .execute(new DialogCallback<LzyResponse<ListData<ProjectLock>>>(this) {
                    @Override
                    public void b(Response<LzyResponse<ListData<ProjectLock>>> response) {
                        // The same rules as in loadOrders apply: a null result leaves lockPage
                        // unchanged, and a non-empty page replaces or appends rows according to
                        // isLockRefresh.
                        ListData<ProjectLock> data = JsonParams.getResult(response.body());
                        if (data != null) {
                            List<ProjectLock> list = data.getList();
                            if (list != null && list.size() > 0) {
                                if (isLockRefresh) {
                                    lockAdapter.setNewData(list);
                                } else {
                                    lockAdapter.addData(list);
                                }
                            } else {
                                lockRefreshLayout.b(false);
                                if (isLockRefresh) {
                                    lockAdapter.setNewData(new ArrayList<ProjectLock>());
                                }
                            }
                            //Total里面是总页数
                            int total = data.getTotalPage();
                            // Example: with totalPage 1, b(false) is called right after the first
                            // page arrives, and lockPage becomes 2.
                            if (lockPage == total) {
                                lockRefreshLayout.b(false);
                            }
                            lockPage++;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        lockRefreshLayout.g();
                        lockRefreshLayout.h();
                    }
                });
    }
}
