/*
 * Transaction-record screen with three tabs: all, income and expense. Each tab has its own page
 * view, refresh layout, RecyclerView, adapter, backing list, page counter and refresh flag.
 * initWidget creates the lists and tab titles. initData inflates the pages, attaches the adapters
 * and starts the first load of each tab. initListener links pager and tabs and attaches the pull
 * listeners. loadBills(type) sends one paged request, where type 0, 1 or 2 chooses whose counter
 * goes into the body and whose list and layout the response updates.
 */
package com.lannerel.joinzs.ui.activity.chain;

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
import com.lannerel.joinzs.model.Bill;
import com.lannerel.joinzs.model.ListData;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.BillAdapter;
import com.lannerel.joinzs.ui.adapter.BillExpendAdapter;
import com.lannerel.joinzs.ui.adapter.BillIncomeAdapter;
import com.lannerel.joinzs.ui.adapter.ViewListPagerAdapter;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.TabLayoutUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 交易记录
 */
public class BillActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Backing lists handed to the three adapters in initData.
     */
    private List<Bill> allBills;
    private List<Bill> incomeBills;
    private List<Bill> expendBills;

    private BillAdapter allAdapter;
    private BillIncomeAdapter incomeAdapter;
    private BillExpendAdapter expendAdapter;

    private List<View> pageViews;
    private List<String> tabTitles;

    private SmartRefreshLayout allRefreshLayout;
    private RecyclerView allRecyclerView;

    private SmartRefreshLayout incomeRefreshLayout;
    private RecyclerView incomeRecyclerView;

    private SmartRefreshLayout expendRefreshLayout;
    private RecyclerView expendRecyclerView;

    /**
     * Next page to request for each tab, starting at 1; a pull-to-refresh puts it back to 1, and
     * each parsed response moves it up by one.
     */
    private int allPage = 1;
    private int incomePage = 1;
    private int expendPage = 1;
    /**
     * True means the next response replaces the tab's list; false means it is appended. Load-more
     * sets it false, refresh sets it true.
     */
    private boolean allRefresh = true;
    private boolean incomeRefresh = true;
    private boolean expendRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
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
        // initData passes these lists to the adapters, so they must already exist when it runs.
        allBills = new ArrayList<>();
        incomeBills = new ArrayList<>();
        expendBills = new ArrayList<>();

        //创建TabLayout的标题
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.bill_all));
        tabTitles.add(getString(R.string.bill_income));
        // Title order has to match the page order in pageViews and the type codes 0, 1 and 2 used
        // by loadBills.
        tabTitles.add(getString(R.string.bill_expend));
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(R.string.bill);

        //创建ViewPager的页面
        View allPageView = getLayoutInflater().inflate(R.layout.view_bill, null);
        View incomePageView = getLayoutInflater().inflate(R.layout.view_bill, null);
        View expendPageView = getLayoutInflater().inflate(R.layout.view_bill, null);

        //加入ViewPager的集合
        pageViews = new ArrayList<>();
        pageViews.add(allPageView);
        pageViews.add(incomePageView);
        pageViews.add(expendPageView);

        // 全部
        allRefreshLayout = allPageView.findViewById(R.id.refreshLayout);
        allRecyclerView = allPageView.findViewById(R.id.recyclerview);
        LinearLayoutManager allLayoutManager = new LinearLayoutManager(this);
        allRecyclerView.setLayoutManager(allLayoutManager);
        // The all tab uses BillAdapter with the income item layout.
        allAdapter = new BillAdapter(R.layout.item_bill_income, allBills);
        allRecyclerView.setAdapter(allAdapter);
        // The adapter shows this empty layout while its list has no rows.
        allAdapter.setEmptyView(R.layout.view_empty, allRecyclerView);

        // 收入
        incomeRefreshLayout = incomePageView.findViewById(R.id.refreshLayout);
        incomeRecyclerView = incomePageView.findViewById(R.id.recyclerview);
        LinearLayoutManager incomeLayoutManager = new LinearLayoutManager(this);
        incomeRecyclerView.setLayoutManager(incomeLayoutManager);
        incomeAdapter = new BillIncomeAdapter(R.layout.item_bill_income, incomeBills);
        incomeRecyclerView.setAdapter(incomeAdapter);
        incomeAdapter.setEmptyView(R.layout.view_empty, incomeRecyclerView);

        // 支出
        expendRefreshLayout = expendPageView.findViewById(R.id.refreshLayout);
        expendRecyclerView = expendPageView.findViewById(R.id.recyclerview);
        LinearLayoutManager expendLayoutManager = new LinearLayoutManager(this);
        expendRecyclerView.setLayoutManager(expendLayoutManager);
        expendAdapter = new BillExpendAdapter(R.layout.item_bill_expend, expendBills);
        expendRecyclerView.setAdapter(expendAdapter);
        expendAdapter.setEmptyView(R.layout.view_empty, expendRecyclerView);


        // The first load starts all three tabs at once, each with page 1 and its refresh flag
        // still true. Without a network connection nothing is requested and only a toast is shown.
        if (NetworkUtils.isNetworkConnected(this)) {
            loadBills(0);
            loadBills(1);
            loadBills(2);
        } else {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }
    }

    @Override
    protected void initListener() {
        // The pager adapter gets pageViews and tabTitles, whose orders match.
        viewPager.setAdapter(new ViewListPagerAdapter(pageViews, tabTitles));
        viewPager.addOnPageChangeListener(new PageChangeListener());
        viewPager.setCurrentItem(0);//ViewPager默认将Adapter中的第一个页面显示出来
        // Tabs take their titles and count from the pager adapter set above.
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutUtils.setTabLayoutIndicator(tabLayout, -10);

        // Refresh restarts the all tab: page 1 and the refresh flag set, so the response replaces
        // the list.
        allRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 刷新
                if (NetworkUtils.isNetworkConnected(BillActivity.this)) {
                    allRefresh = true;
                    allPage = 1;
                    allRefreshLayout.b(true);
                    loadBills(0);
                } else {
                    allRefreshLayout.g();
                    ToastUtils.showToast(BillActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });
        // Load-more leaves allPage as it is, since the last parsed response already advanced it to
        // the next page; with the flag false the rows are appended.
        allRefreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(RefreshLayout refreshlayout) {
                // 加载更多
                if (NetworkUtils.isNetworkConnected(BillActivity.this)) {
                    allRefresh = false;
                    loadBills(0);
                } else {
                    refreshlayout.i();
                    ToastUtils.showToast(BillActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });

        // Same refresh handling as the all tab, applied to the income tab's counter, flag and type
        // 1.
        incomeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 刷新
                if (NetworkUtils.isNetworkConnected(BillActivity.this)) {
                    incomeRefresh = true;
                    incomePage = 1;
                    incomeRefreshLayout.b(true);
                    loadBills(1);
                } else {
                    incomeRefreshLayout.g();
                    ToastUtils.showToast(BillActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });
        // Load-more for income requests the current incomePage and appends.
        incomeRefreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(RefreshLayout refreshlayout) {
                // 加载更多
                if (NetworkUtils.isNetworkConnected(BillActivity.this)) {
                    incomeRefresh = false;
                    loadBills(1);
                } else {
                    refreshlayout.i();
                    ToastUtils.showToast(BillActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });

        // Same refresh handling for the expense tab with type 2.
        expendRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 刷新
                if (NetworkUtils.isNetworkConnected(BillActivity.this)) {
                    expendRefresh = true;
                    expendPage = 1;
                    expendRefreshLayout.b(true);
                    loadBills(2);
                } else {
                    expendRefreshLayout.g();
                    ToastUtils.showToast(BillActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });
        // Load-more for expenses requests the current expendPage and appends.
        expendRefreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(RefreshLayout refreshlayout) {
                // 加载更多
                if (NetworkUtils.isNetworkConnected(BillActivity.this)) {
                    expendRefresh = false;
                    loadBills(2);
                } else {
                    refreshlayout.i();
                    ToastUtils.showToast(BillActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });
    }

    /**
     * Selects tab i; any exception raised by the lookup or the selection is caught and ignored.
     */
    private void selectTab(int i) {
        try {
            tabLayout.getTabAt(i).select();
        } catch (Exception e) {
        }
    }

    /**
     * The body carries the page counter for this type, the type itself and a page size of 10, and
     * the app token goes in a header. For a type other than 0 to 2 no counter is put in. For
     * example, after the first load of the all tab allPage is 2, so a load-more sends current=2.
     */
    private void loadBills(final int type) {
        String appToken = JsonParams.getAppToken(this);

        HashMap<String, Object> params = new HashMap<>();
        switch (type) {
            case 0:
                params.put("current", allPage);
                break;
            case 1:
                params.put("current", incomePage);
                break;
            case 2:
                params.put("current", expendPage);
                break;
        }
        params.put("type", type);
        params.put("size", 10);
        String paramsJson = JsonParams.toJsonBody(params);

        OkGo.<LzyResponse<ListData<Bill>>>b("https://test.shop-service.example/gemini-api/api/business/getBusinessRecordList")
                .a("token", appToken)
                .a(paramsJson)
                .a(new DialogCallback<LzyResponse<ListData<Bill>>>(this) {
                    @Override
                    public void b(Response<LzyResponse<ListData<Bill>>> response) {
                        // A null result changes nothing: the list stays as it is and the page
                        // counter does not move.
                        ListData<Bill> listData = JsonParams.getResult(response.a());
                        if (null != listData) {
                            List<Bill> data = listData.getList();
                            switch (type) {
                                case 0:
                                    // Non-empty data replaces or appends depending on the tab's
                                    // refresh flag. Empty or null data takes the else branch, which
                                    // clears the list on a refresh and otherwise leaves it as it is.
                                    if (null != data && data.size() > 0) {
                                        if (allRefresh) {
                                            allAdapter.setNewData(data);
                                        } else {
                                            allAdapter.addData(data);
                                        }
                                    } else {
                                        if (allRefresh) {
                                            allAdapter.setNewData(new ArrayList<Bill>());
                                        }
                                        allRefreshLayout.b(false);
                                    }
                                    // When the page just loaded equals the reported total, the
                                    // layout is updated before the counter moves. With 3 total
                                    // pages, the response to page 3 matches here and allPage then
                                    // becomes 4.
                                    int allTotalPage = listData.getTotalPage();
                                    if (allPage == allTotalPage) {
                                        allRefreshLayout.b(false);
                                    }
                                    // Runs after every parsed response, including empty ones.
                                    allPage++;
                                    break;
                                case 1:
                                    // Same replace-or-append rule as the all tab, driven by
                                    // incomeRefresh.
                                    if (null != data && data.size() > 0) {
                                        if (incomeRefresh) {
                                            incomeAdapter.setNewData(data);
                                        } else {
                                            incomeAdapter.addData(data);
                                        }
                                    } else {
                                        if (incomeRefresh) {
                                            incomeAdapter.setNewData(new ArrayList<Bill>());
                                        }
                                        incomeRefreshLayout.b(false);
                                    }
                                    // Last-page check for income, made before incomePage is
                                    // incremented.
                                    int incomeTotalPage = listData.getTotalPage();
                                    if (incomePage == incomeTotalPage) {
                                        incomeRefreshLayout.b(false);
                                    }
                                    incomePage++;
                                    break;
                                case 2:
                                    // Same rule for expenses, driven by expendRefresh.
                                    if (null != data && data.size() > 0) {
                                        if (expendRefresh) {
                                            expendAdapter.setNewData(data);
                                        } else {
                                            expendAdapter.addData(data);
                                        }
                                    } else {
                                        if (expendRefresh) {
                                            expendAdapter.setNewData(new ArrayList<Bill>());
                                        }
                                        expendRefreshLayout.b(false);
                                    }
                                    // Last-page check for expenses, made before expendPage is
                                    // incremented.
                                    int expendTotalPage = listData.getTotalPage();
                                    if (expendPage == expendTotalPage) {
                                        expendRefreshLayout.b(false);
                                    }
                                    expendPage++;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // Called once the request ends; it resets the refresh layout of the same tab
                    // that type picked.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        switch (type) {
                            case 0:
                                allRefreshLayout.g();
                                allRefreshLayout.h();
                                break;
                            case 1:
                                incomeRefreshLayout.g();
                                incomeRefreshLayout.h();
                                break;
                            case 2:
                                expendRefreshLayout.g();
                                expendRefreshLayout.h();
                                break;
                        }
                    }
                });
    }


    /**
     * viewpager切换监听
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Only page selection is acted on; scroll progress and state changes are ignored.
         */
        @Override
        public void onPageScrolled(int pos, float v, int offsetPixels) {
        }

        /**
         * Keeps the selected tab in step with the page shown.
         */
        @Override
        public void onPageSelected(int pos) {
            // 切换Tab
            selectTab(pos);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
