/*
 * Shows a paged list of projects that match a search keyword, or a type and id, passed in the
 * launch extras, and lets the user narrow the list by sort order, industry, area and a set of
 * filter conditions. Each of these changes goes through refreshProjects, which resets to page one
 * in replace mode and calls requestProjects. requestProjects builds a JSON body from the current
 * fields and either replaces or extends the adapter's data with the page it gets back. Sort and
 * filter choices arrive as EventBus messages, industries come back through onActivityResult, and
 * the area picker opens only after a worker thread has parsed the bundled district file and the
 * handler has marked it loaded.
 */
package com.lannerel.joinzs.ui.activity.homepage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.FilterOptions;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.Condition;
import com.lannerel.joinzs.model.ConditionType;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.model.Industry;
import com.lannerel.joinzs.model.ListData;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.model.Parameter;
import com.lannerel.joinzs.model.Project;
import com.lannerel.joinzs.model.ProvinceCityDistrict;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.ProjectAdapter;
import com.lannerel.joinzs.ui.view.FiltratePopupWindow;
import com.lannerel.joinzs.ui.view.SortPopup;
import com.lannerel.joinzs.utils.AssetUtils;
import com.lannerel.joinzs.utils.JsonUtils;
import com.lannerel.joinzs.utils.KeyboardUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.OptionsPicker;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b;
import com.scwang.smartrefresh.layout.c.d;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchProjectResultActivity extends BaseActivity {

    @BindView(R.id.line_condition)
    View lineCondition;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_filtrate)
    TextView tvFiltrate;

    private String searchKey;//关键字
    /**
     * With searchType this picks the endpoint in requestProjects: a type of -1 or an id of 0 means
     * a plain keyword search, and otherwise both values are sent as type and id.
     */
    private long searchId;//id
    private int searchType;//类型

    private ProjectAdapter projectAdapter;
    private List<Project> projects;
    private SortPopup sortPopup;
    private FiltratePopupWindow filtratePopup;
    private OptionsPicker areaPicker;
    private List<Parameter> sortOptions;
    private List<ConditionType> conditionTypes;

    /**
     * Three parallel lists filled by loadDistrictData. Index i of provinces matches
     * cityLists.get(i), and cityLists.get(i).get(j) matches districtLists.get(i).get(j). The
     * picker callback relies on this alignment to turn three indexes into names.
     */
    List<ProvinceCityDistrict> provinces;
    List<List<ProvinceCityDistrict.ChildrenBeanX>> cityLists = new ArrayList<>();//城市列表
    List<List<List<ProvinceCityDistrict.ChildrenBeanX.ChildrenBean>>> districtLists = new ArrayList<>();//区县列表
    /**
     * Non-null once the district parse has started, so a repeated message 1 does not start a
     * second parse.
     */
    private Thread loadThread;
    /**
     * Set on the main thread by message 2 after parsing has finished. Until then, taps on the area
     * row do nothing.
     */
    private boolean dataLoaded = false;

    private String address;//地址
    /**
     * -1 means no sort is chosen, and the sort parameter is then left out of the request.
     */
    private int sortType = -1;//排序类型

    /**
     * Next page to request. Each non-null response advances it by one, and every refresh path
     * resets it to 1.
     */
    private int page = 1;//页码
    private boolean replaceMode = true;//true:替换刷新 false:追加加载

    private List<Industry> industries;//行业
    /**
     * Code strings of the chosen industries, built in onActivityResult. They are put into every
     * request, and the value is null until an industry has been chosen.
     */
    private List industryCodes;//行业code

    //项目筛选条件:投资金额、项目标签、融资需求、企业类型、企业规模
    private int investment = -1;
    /**
     * Each filter has an applied value and a pending one. Type 6 messages write only the pending
     * value while the filter popup is open, and a type 7 message copies all pending values into
     * the applied ones that requestProjects sends. -1 and the empty string mean the filter is
     * unset.
     */
    private int pendingInvestment = -1;

    private String labelName = "";
    private String pendingLabelName = "";

    private int demandType = -1;
    private int pendingDemandType = -1;

    private String enterpriseType = "";
    private String pendingEnterpriseType = "";

    private int scale = -1;
    private int pendingScale = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_project_result;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_WHITE).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initContent() {
        Bundle bundle = getIntent().getExtras();
        // With no extras the screen shows an error toast and finishes without calling
        // super.initContent, so the base setup does not run.
        if (bundle != null) {
            // Missing extras default to "", 0 and -1, which select the plain keyword search. The
            // key, when not empty, goes into history before the base setup runs.
            searchKey = bundle.getString("search_key", "");
            searchId = bundle.getLong("id", 0);
            searchType = bundle.getInt("type", -1);
            if (StringUtils.isNotEmpty(searchKey)) {
                saveSearchHistory(searchKey);
            }
            super.initContent();
        } else {
            ToastUtils.showToast(this, "数据异常");
            finish();
        }
    }

    /**
     * Message 1 starts the background district parse through the handler. This method also creates
     * the list that the adapter wraps, and it loads the sort options and condition types from
     * FilterOptions by their fixed group numbers.
     */
    @Override
    protected void initWidget() {
        //初始化省市区数据
        handler.sendEmptyMessage(1);
        projects = new ArrayList<>();

        sortOptions = FilterOptions.getParameters(1006);

        conditionTypes = new ArrayList<>();
        conditionTypes = FilterOptions.getConditionTypes(2000);
    }

    @Override
    protected void initData() {
        // The header action button is reused as the subscribe button; its clicks lead to
        // subscribeKeywords.
        tvDo.setVisibility(View.VISIBLE);
        tvDo.setText("订阅");
        etName.setText(searchKey);

        //输入框宽度铺满父布局
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llInput.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        llInput.setLayoutParams(layoutParams);

        //初始化项目列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        // The adapter wraps the projects list created in initWidget, and later responses change
        // the adapter's data through setNewData or addData.
        projectAdapter = new ProjectAdapter(this, R.layout.item_project, projects);
        recyclerview.setAdapter(projectAdapter);
        projectAdapter.setEmptyView(R.layout.view_empty, recyclerview);

        // Without a network the first page is not requested here, so the list stays empty until a
        // refresh or a new search succeeds.
        if (NetworkUtils.isNetworkConnected(this)) {
            //请求列表
            requestProjects();
        } else {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }
    }

    @OnClick({R.id.ll_sort, R.id.ll_industry, R.id.ll_area, R.id.ll_filtrate, R.id.tv_do})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sort://排序
                // Each tap toggles the popup: a new one is built and shown when none is showing,
                // and the current one is hidden otherwise. Every new popup receives the current
                // sortType.
                if (sortPopup == null || !sortPopup.isShowing()) {
                    sortPopup = new SortPopup(this, sortOptions, sortType);
                    setLayoutInScreen(sortPopup, true);
                    sortPopup.showAsDropDown(lineCondition);
                } else {
                    sortPopup.hideWithAnimation(this);
                }
                break;
            case R.id.ll_industry://行业
                Intent intent = new Intent(this, IndustryChooseActivity.class);
                // Request code 1 matches the check in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_area://地区
                // The picker is built once, on the first tap after the district data is ready, and
                // then reused.
                if (dataLoaded) {
                    if (areaPicker == null) {
                        areaPicker = new OptionsPicker<>(this, 0, 0, 0, provinces, cityLists, districtLists, new OptionsPicker.OnOptionsSelectedListener() {
                            @Override
                            public void onOptionsSelect2(int options1, int options2, int options3, View v) {
                                String pName = provinces.get(options1).getName();
                                String cName = cityLists.get(options1).get(options2).getName();
                                String dName = districtLists.get(options1).get(options2).get(options3).getName();
                                // Picks the most specific level that is not 不限. For example,
                                // province 广东, city 深圳 and district 不限 gives 深圳. If all three are
                                // 不限 the address is empty, the request leaves it out, and the
                                // label shows 全国.
                                if ("不限".equals(dName)) {
                                    if ("不限".equals(cName)) {
                                        if ("不限".equals(pName)) {
                                            address = "";
                                        } else {
                                            address = pName;
                                        }
                                    } else {
                                        address = cName;
                                    }
                                } else {
                                    address = dName;
                                }

                                if (StringUtils.isNotEmpty(address)) {
                                    tvArea.setText(address);
                                    tvArea.setTextColor(getResources().getColor(R.color.color_BLUE));
                                } else {
                                    tvArea.setText("全国");
                                    tvArea.setTextColor(getResources().getColor(R.color.color_text_black));
                                }
                                //把address传给后台
                                refreshProjects();
                            }
                        });
                    }
                    areaPicker.showPicker();
                }
                break;
            case R.id.ll_filtrate://筛选
                //设置默认值
                if (filtratePopup == null || !filtratePopup.isShowing()) {
                    // The pending filters are cleared each time a new popup opens. A choice made
                    // in a popup that was closed without confirming therefore never reaches the
                    // applied values.
                    pendingInvestment = -1;
                    pendingLabelName= "";
                    pendingDemandType = -1;
                    pendingEnterpriseType = "";
                    pendingScale = -1;
                    filtratePopup = new FiltratePopupWindow(this, conditionTypes);
                    setLayoutInScreen(filtratePopup, true);
                    filtratePopup.showAsDropDown(lineCondition);
                } else {
                    filtratePopup.hideWithAnimation(this);
                }
                break;
            case R.id.tv_do://订阅
                // The keyword is read from the input box rather than from searchKey, so text that
                // has been edited but not searched yet is what gets subscribed.
                final String keyword = etName.getText().toString().trim();
                if (StringUtils.isNotEmpty(keyword)) {
                    if (NetworkUtils.isNetworkConnected(this)) {
                        subscribeKeywords(keyword);
                    } else {
                        ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
                    }
                } else {
                    ToastUtils.showToast(this, "请输入关键字");
                }
                break;
        }
    }

    @Override
    protected void initListener() {
        //下拉刷新
        refreshLayout.a(new d() {
            @Override
            public void a_(j refreshlayout) {
                if (NetworkUtils.isNetworkConnected(SearchProjectResultActivity.this)) {
                    // Resets paging so the response replaces the list instead of extending it, the
                    // same steps refreshProjects takes.
                    replaceMode = true;
                    page = 1;
                    refreshLayout.b(true);
                    requestProjects();
                } else {
                    refreshLayout.g();
                    ToastUtils.showToast(SearchProjectResultActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });

        //上拉加载
        refreshLayout.a(new b() {
            @Override
            public void a(j refreshLayout) {
                if (NetworkUtils.isNetworkConnected(SearchProjectResultActivity.this)) {
                    // Leaves page as the last response advanced it, so this requests the next page
                    // and appends it.
                    replaceMode = false;
                    requestProjects();
                } else {
                    refreshLayout.i();
                    ToastUtils.showToast(SearchProjectResultActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only when the trimmed text is not empty. The focus listener
                // below also hides it whenever the box loses focus.
                if (etName.getText().toString().trim().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });

        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (etName.getText().toString().trim().length() > 0) {
                        ivClear.setVisibility(View.VISIBLE);
                    } else {
                        ivClear.setVisibility(View.GONE);
                    }
                } else
                    ivClear.setVisibility(View.GONE);
            }
        });

        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action lets
                // the editor handle it. The trimmed text becomes the new searchKey, which
                // requestProjects splits into keywords.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (NetworkUtils.isNetworkConnected(SearchProjectResultActivity.this)) {
                        replaceMode = true;
                        page = 1;
                        refreshLayout.b(true);

                        KeyboardUtils.hideKeyboard(SearchProjectResultActivity.this);
                        searchKey = etName.getText().toString().trim();
                        //刷新列表
                        refreshProjects();
                    } else {
                        refreshLayout.g();
                        ToastUtils.showToast(SearchProjectResultActivity.this, getString(R.string.network_is_not_connected));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Empties the input box, and the text watcher then hides the clear icon.
     */
    @OnClick(R.id.iv_clear)
    public void onViewClicked() {
        etName.setText("");
    }

    //选择行业
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception while reading the result, for example a missing list extra, is caught and
        // only logged. industryCodes keeps its previous value because it is assigned only after
        // the loop has finished.
        if (resultCode == RESULT_OK && requestCode == 1) {
            try {
                industries = data.getParcelableArrayListExtra("result");
                // Codes are copied in selection order, so industries with codes 01 and 02 give
                // industryCodes [01, 02].
                String[] codes = new String[industries.size()];
                for (int i = 0; i < codes.length; i++) {
                    codes[i] = industries.get(i).getCode();
                }
                industryCodes = Arrays.asList(codes);

                tvIndustry.setTextColor(getResources().getColor(R.color.color_BLUE));
                //刷新列表
                refreshProjects();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true opts this screen into EventBus, and getSortMsg is its subscriber.
        return true;
    }

    /**
     * 初始化省市区数据
     */
    private void loadDistrictData() {
        // Runs on the worker thread started by message 1. For each province, its city list goes
        // into cityLists and a list of each city's districts goes into districtLists, which keeps
        // the three lists index-aligned. Message 2 then marks the data as ready on the main
        // thread.
        String content = AssetUtils.readAssetText(this, "district_new.json");//全国地址
        provinces = JsonUtils.parseJsonList(content, ProvinceCityDistrict.class);
        for (ProvinceCityDistrict provinceBean : provinces) {
            List<ProvinceCityDistrict.ChildrenBeanX> cities = provinceBean.getChildren();
            //添加区县数据
            List<List<ProvinceCityDistrict.ChildrenBeanX.ChildrenBean>> districtList = new ArrayList<>();
            for (ProvinceCityDistrict.ChildrenBeanX city : cities) {
                districtList.add(city.getChildren());
            }
            districtLists.add(districtList);

            cityLists.add(cities);
        }
        handler.sendEmptyMessage(2);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Guard so that a second message 1 does not start another parse.
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadDistrictData();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2:
                    dataLoaded = true;
                    break;
            }
        }
    };

    //刷新列表
    private void refreshProjects() {
        // Shared entry point for sort, area, industry, filter and keyword changes. Resetting page
        // to 1 and setting replaceMode makes the next response replace the list rather than extend
        // it.
        if (NetworkUtils.isNetworkConnected(this)) {
            replaceMode = true;
            page = 1;
            refreshLayout.b(true);
            requestProjects();
        } else {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }
    }

    private void requestProjects() {
        String token = JsonParams.getAppToken(this);

        HashMap<String, Object> paramsMap = new HashMap<>();
        // Pages hold 10 items, and current is the 1-based page counter.
        paramsMap.put("current", page);
        paramsMap.put("size", 10);
        String url;
        // The type-and-id endpoint is used only when both values were passed in the launch extras.
        if (searchType == -1 || searchId == 0) {
            //搜索
            url = "https://test.server.example/gemini-api/api/search/searchProject";
        } else {
            //按类型和id查询
            url = "https://test.server.example/gemini-api/api/search/getSearchResultByType";
            paramsMap.put("type", searchType);
            paramsMap.put("id", searchId);
        }
        if (StringUtils.isNotEmpty(searchKey)) {
            // The key is split on single spaces, so "solar energy" is sent as [solar, energy].
            paramsMap.put("keywords", Arrays.asList(searchKey.split(" ")));
        }

        // industryCodes is put into every request. The other filters, the sort and the address are
        // added only when they are set, meaning not -1 and not empty.
        paramsMap.put("industryPhyCodes", industryCodes);
        if (investment != -1) {
            paramsMap.put("investment", investment);
        }
        if (StringUtils.isNotEmpty(labelName)) {
            paramsMap.put("labelName", labelName);
        }
        if (demandType != -1) {
            paramsMap.put("demandType", demandType);
        }
        if (StringUtils.isNotEmpty(enterpriseType)) {
            paramsMap.put("enterpriseType", enterpriseType);
        }
        if (scale != -1) {
            paramsMap.put("scale", scale);
        }

        if (sortType != -1) {
            paramsMap.put("sort", sortType);
        }
        if (StringUtils.isNotEmpty(address)) {
            paramsMap.put("address", address);
        }
        String json = JsonParams.toJsonBody(paramsMap);
        PostRequest request = OkGo.b(url).a("token", token).a(json);
        request.a(new DialogCallback<LzyResponse<ListData<Project>>>(this) {
            @Override
            public void b(com.lzy.okgo.model.Response<LzyResponse<ListData<Project>>> response) {
                // A null result leaves page and the list unchanged. Otherwise page always
                // advances: with totalPage 3, loading page 3 makes the b(false) call on
                // refreshLayout, the same call made when the list is null, and page becomes 4.
                ListData data = JsonParams.getResult(response.a());
                if (data != null) {
                    List list = data.getList();
                    if (list != null) {
                        // replaceMode decides whether this page replaces the adapter's data or is
                        // appended to it.
                        if (replaceMode) {
                            projectAdapter.setNewData(list);
                        } else {
                            projectAdapter.addData(list);
                        }
                    } else {
                        refreshLayout.b(false);
                    }
                    int totalPage = data.getTotalPage();
                    if (page == totalPage) {
                        refreshLayout.b(false);
                    }
                    page++;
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

    /**
     * An existing keyword is moved to the front instead of being added twice: history [b, a] plus
     * a gives [a, b].
     */
    private void saveSearchHistory(String keyword) {
        SharePreferenceManager.init(SearchProjectResultActivity.this, "com.lannerel.joinzs.history");
        List<String> searchHistoryProject = SharePreferenceManager.getSearchHistoryProject(String.class);
        if (searchHistoryProject.contains(keyword))
            searchHistoryProject.remove(keyword);

        searchHistoryProject.add(0, keyword);
        SharePreferenceManager.setSearchHistoryProject(searchHistoryProject);
    }

    private void subscribeKeywords(String keyword) {
        // The keyword is split on single spaces, just as in requestProjects. Success only shows a
        // toast and does not reload the list.
        List<String> keywords = Arrays.asList(keyword.split(" "));

        String token = JsonParams.getAppToken(this);

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("keywords", keywords);

        String json = JsonParams.toJsonBody(paramsMap);
        PostRequest request = OkGo.b("https://test.server.example/gemini-api/api/subscribe/subscribeLableByKeywords").a("token", token).a(json);
        request.a(new DialogCallback<LzyResponse<NullModel>>(this) {
            @Override
            public void b(com.lzy.okgo.model.Response<LzyResponse<NullModel>> response) {
                ToastUtils.showToast(SearchProjectResultActivity.this, "订阅成功");
            }
        });
    }

    //处理排序与筛选消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSortMsg(EventBusMessage msg) {
        // Type 1 carries a sort choice and is applied at once. Type 6 carries one condition while
        // the filter popup is open, keyed by its row index 0 to 4 (investment, label, demand,
        // enterprise type, scale). Type 7 commits the pending filters. Any other type is ignored.
        if (msg.getType() == 1) {
            sortType = msg.getNumberMsg();
            if (sortType == -1) {
                tvSort.setTextColor(getResources().getColor(R.color.color_text_black));
            } else {
                tvSort.setTextColor(getResources().getColor(R.color.color_BLUE));
            }
            //刷新列表
            refreshProjects();
        } else if (msg.getType() == 6) {
            //获取项目筛选标签类型
            int position = msg.getIndex();
            Condition condition = msg.getCondition();
            switch (position) {
                case 0:
                    pendingInvestment = condition.getCode();
                    break;
                case 1:
                    pendingLabelName = condition.getName();
                    // 不限 becomes the empty string, so requestProjects leaves labelName out of the
                    // request.
                    if ("不限".equals(pendingLabelName)) {
                        pendingLabelName = "";
                    }
                    break;
                case 2:
                    pendingDemandType = condition.getCode();
                    break;
                case 3:
                    pendingEnterpriseType = condition.getName();
                    if ("不限".equals(pendingEnterpriseType)) {
                        pendingEnterpriseType = "";
                    }
                    break;
                case 4:
                    pendingScale = condition.getCode();
                    break;
            }
        } else if (msg.getType() == 7) {
            investment = pendingInvestment;
            labelName = pendingLabelName;
            demandType = pendingDemandType;
            enterpriseType = pendingEnterpriseType;
            scale = pendingScale;

            //检索筛选
            if (investment == -1 && "".equals(labelName) && demandType == -1 && "".equals(enterpriseType) && scale == -1) {
                tvFiltrate.setTextColor(getResources().getColor(R.color.color_text_black));
            } else {
                tvFiltrate.setTextColor(getResources().getColor(R.color.color_BLUE));
            }
            //刷新列表
            refreshProjects();
        }
    }
}
