/*
 * Shows a paged list of companies that match a keyword passed in by the launching screen, and lets
 * the user search again or subscribe to the typed keywords. initContent reads the extras and
 * records the keyword in search history, and it calls super.initContent only when extras exist.
 * initWidget creates the companies list, which initData then wraps in the adapter before running
 * the first search. The shared fields page and isRefresh are set by pull-down, by keyboard search
 * and by the load-more listener before each of them calls searchCompany. When a response arrives,
 * those same fields decide whether the results replace or extend the list and which page is asked
 * for next.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.Company;
import com.lannerel.joinzs.model.CompanyInfo;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.SearchCompanyAdapter;
import com.lannerel.joinzs.utils.KeyboardUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.b;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 查公司/查关键字结果集界面
 */
public class SearchPaperCompanyResultActivity extends BaseActivity {
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 1 selects the company history list and 2 the other list; any other value, including the
     * default 0 when the extra is missing, saves no history.
     */
    private int searchType;
    /**
     * Keyword used by every request; a keyboard search replaces it, so later refreshes and
     * load-mores page through the newest search.
     */
    private String searchKey;

    private SearchCompanyAdapter adapter;
    /**
     * Backing list handed to the adapter once; after that, items change only through setNewData
     * and addData.
     */
    private List<Company> companies;

    /**
     * Advanced after each response that carries page info, so the next load-more asks for the
     * following page; refresh and new searches put it back to 1.
     */
    private int page = 1;//页码，从1开始
    /**
     * True makes the next response replace the adapter's items; false makes it append them.
     */
    private boolean isRefresh = true;//是否是刷新

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_paper_company_result;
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
        //获取上个Activity传过来的数据
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing values fall back to 0 and the empty string.
            searchType = extras.getInt("search_type", 0);
            searchKey = extras.getString("search_key", "");
            saveSearchHistory(searchType, searchKey);
            // Without extras this is never reached; the screen shows a toast and finishes instead.
            super.initContent();
        } else {
            ToastUtils.showToast(this, "数据异常");
            this.finish();
        }
    }

    @Override
    protected void initWidget() {
        // Must exist before initData builds the adapter from it.
        companies = new ArrayList<>();
    }

    @Override
    protected void initData() {
        etName.setHint(R.string.hint_search_paper);
        etName.setText(searchKey);
        tvDo.setVisibility(View.VISIBLE);
        // The action button is shown as subscribe; onViewClicked sends the field's text to
        // subscribeKeywords.
        tvDo.setText("订阅");
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llInput.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        llInput.setLayoutParams(params);
        //对列表进行初始化
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new SearchCompanyAdapter(SearchPaperCompanyResultActivity.this, R.layout.item_chian_company, companies);
        recyclerview.setAdapter(adapter);
        //联网获取数据
        if (NetworkUtils.isNetworkConnected(this)) {
            //查公司/查关键字
            searchCompany(searchKey);
        } else {
            // Offline, no request is made and the list stays empty until a pull-down succeeds.
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }
    }

    @Override
    protected void initListener() {
        //设置下拉刷新状态监听
        refreshLayout.a(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down starts again from page 1 in refresh mode, so the response replaces the
                // old items rather than adding to them.
                if (NetworkUtils.isNetworkConnected(SearchPaperCompanyResultActivity.this)) {
                    isRefresh = true;
                    page = 1;
                    refreshLayout.b(true);//这里需要重新设置一下上拉加载，因为在到底后上拉加载会一直显示“没有更多数据”
                    //开始联网刷新数据
                    searchCompany(searchKey);
                } else {
                    // No request is sent when offline, so page and isRefresh keep their previous
                    // values.
                    refreshLayout.g();
                    ToastUtils.showToast(SearchPaperCompanyResultActivity.this, getString(R.string.network_is_not_connected));
                }
            }
        });
        //设置上拉加载状态监听
        refreshLayout.a(new b() {
            @Override
            public void a(RefreshLayout refreshlayout) {
                // Load-more keeps page as it is, since the previous response already advanced it,
                // and clears isRefresh so the new results are appended.
                if (NetworkUtils.isNetworkConnected(SearchPaperCompanyResultActivity.this)) {
                    isRefresh = false;
                    searchCompany(searchKey);
                } else {
                    refreshlayout.i();
                    ToastUtils.showToast(SearchPaperCompanyResultActivity.this, getString(R.string.network_is_not_connected));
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
                // Whitespace-only text counts as empty, so the clear icon is hidden for it.
                if (etName.getText().toString().trim().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });

        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //键盘搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = v.getText().toString().trim();
                    if (StringUtils.isNotEmpty(search)) {
                        // The new keyword is not written to search history; only the keyword from
                        // the launching extras is saved, in initContent.
                        searchKey = search;
                        //隐藏键盘
                        KeyboardUtils.hideKeyboard(SearchPaperCompanyResultActivity.this);
                        //开始联网搜索
                        isRefresh = true;
                        page = 1;
                        refreshLayout.b(true);//这里需要重新设置一下上拉加载，因为在到底后上拉加载会一直显示“没有更多数据”
                        //开始联网刷新数据
                        searchCompany(searchKey);
                    } else {
                        // An empty query leaves searchKey and the current list untouched.
                        ToastUtils.showToast(SearchPaperCompanyResultActivity.this, "请输入关键字");
                    }

                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_clear, R.id.tv_do})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_do:
                // The trimmed text is split on spaces by subscribeKeywords, so several keywords
                // can be subscribed at once.
                String content = etName.getText().toString().trim();
                if (StringUtils.isNotEmpty(content)) {
                    if (NetworkUtils.isNetworkConnected(this)) {
                        //订阅关键字
                        subscribeKeywords(content);
                    } else {
                        ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
                    }
                } else {
                    ToastUtils.showToast(this, "请输入关键字");
                }
                break;
            case R.id.iv_clear:
                // Emptying the field fires the text watcher, which hides the clear icon again.
                etName.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Moves key to the front of the stored list chosen by type, so recent keywords come first; for
     * example, [a, b, c] with key b becomes [b, a, c]. The first earlier copy is removed before
     * insertion, and an empty key is stored like any other value. init switches the preferences
     * file before the lists are read.
     */
    private void saveSearchHistory(int type, String key) {
        //保存搜索记录
        SharePreferenceManager.init(this, "com.lannerel.joinzs.history");
        List<String> histories = null;
        if (type == 1) {
            //查公司
            histories = SharePreferenceManager.getSearchHistoryComapany(String.class);
        } else if (type == 2) {
            histories = SharePreferenceManager.getSearchHistoryPaper(String.class);
        } else {
            // Types other than 1 or 2 leave storage untouched.
            return;
        }
        //先把重复的删除
        if (histories.contains(key)) {
            histories.remove(key);
        }
        //在把新的放到集合第一个位置
        histories.add(0, key);
        if (type == 1) {
            //查公司
            SharePreferenceManager.setSearchHistoryCompany(histories);
        } else {
            SharePreferenceManager.setSearchHistoryPaper(histories);
        }
    }

    /**
     * 查公司
     */
    private void searchCompany(String key) {

        // The body holds the current page, a fixed page size of 20 and the keyword, and the token
        // is passed alongside it.
        String token = JsonParams.getAppToken(this);
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("current", page);
        maps.put("size", 20);
        maps.put("keyword", key);
        String jsonBody = JsonParams.toJsonBody(maps);
        OkGo.<LzyResponse<CompanyInfo>>b("https://test.server.example/gemini-api/api/search/getSearchEnterprise")
                .a("token", token).a(jsonBody)
                .execute(new DialogCallback<LzyResponse<CompanyInfo>>(this) {
                    @Override
                    public void b(Response<LzyResponse<CompanyInfo>> response) {
                        // A null result leaves the items, the load-more state and page as they
                        // were.
                        CompanyInfo result = JsonParams.getResult(response.a());
                        if (result != null) {
                            List<Company> data = result.getCompanyInfo();
                            // An empty or missing list clears the items on refresh, keeps them on
                            // load-more, and turns off load-more.
                            if (data != null && data.size() > 0) {
                                if (isRefresh) {
                                    adapter.setNewData(data);
                                } else {
                                    adapter.addData(data);
                                }
                            } else {
                                if (isRefresh) {
                                    adapter.setNewData(new ArrayList<Company>());
                                }
                                adapter.setEmptyView(R.layout.view_empty, recyclerview);
                                //没数据了，将上拉加载设为false ，关闭上拉加载功能
                                refreshLayout.b(false);
                            }
                            if (result.getPageInfo() != null) {
                                // The value is read from getPageSize and treated as the last page
                                // number. For example, with page 3 and a value of 3, load-more is
                                // switched off and page becomes 4.
                                int totalPage = result.getPageInfo().getPageSize();
                                //到最后一页了，将上拉加载设为false ，关闭上拉加载功能
                                if (page == totalPage) {
                                    refreshLayout.b(false);
                                }
                                // Runs whenever page info is present, including when the returned
                                // list was empty.
                                page++;
                            }
                        }
                    }

                    @Override
                    public void a(Response<LzyResponse<CompanyInfo>> response) {
                        super.a(response);
                        // Puts the empty view in place in this override as well, so an empty list
                        // still shows a placeholder.
                        adapter.setEmptyView(R.layout.view_empty, recyclerview);
                    }

                    @Override
                    public void a() {
                        super.a();
                        refreshLayout.g();
                        refreshLayout.h();
                    }
                });

    }

    private void subscribeKeywords(String key) {
        // Splitting on a single space turns "a b" into [a, b]; two spaces in a row give an empty
        // entry, so "a  b" becomes [a, "", b].
        List<String> keys = Arrays.asList(key.split(" "));
        String token = JsonParams.getAppToken(this);
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("keywords", keys);
        String jsonBody = JsonParams.toJsonBody(maps);
        OkGo.<LzyResponse<NullModel>>b("https://test.server.example/gemini-api/api/subscribe/subscribeLableByKeywords")
                .a("token", token).a(jsonBody)
                .execute(new DialogCallback<LzyResponse<NullModel>>(this) {
                    @Override
                    public void b(Response<LzyResponse<NullModel>> response) {
                        // Only shows a toast; the list and the search state are not touched.
                        ToastUtils.showToast(SearchPaperCompanyResultActivity.this, "订阅成功");
                    }
                });

    }
}
