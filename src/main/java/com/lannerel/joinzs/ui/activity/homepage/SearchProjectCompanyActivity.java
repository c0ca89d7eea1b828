/*
 * Search entry screen with two pages, projects and companies, switched by a tab bar. Each page is
 * a list that starts out showing saved search history, and the project list also has a footer of
 * hot keywords. initWidget loads the history lists and hot words, initData builds the pages and
 * adapters from them, and initListener wires the pager, tabs and input field. Each step depends on
 * the state the one before it sets up. The selected page sets isProjectSearch, which decides
 * whether typing fetches project name suggestions and which result screen a keyword opens.
 */
package com.lannerel.joinzs.ui.activity.homepage;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.Parameter;
import com.lannerel.joinzs.model.ProjectName;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.activity.mine.SearchPaperCompanyResultActivity;
import com.lannerel.joinzs.ui.adapter.ProjectNameAdapter;
import com.lannerel.joinzs.ui.adapter.SearchJoinAdapter;
import com.lannerel.joinzs.ui.adapter.SearchProjectAdapter;
import com.lannerel.joinzs.ui.adapter.ViewListPagerAdapter;
import com.lannerel.joinzs.utils.KeyboardUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.lannerel.joinzs.utils.TabLayoutUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索: 项目/公司
 */

public class SearchProjectCompanyActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_input)
    LinearLayout llInput;

    /**
     * Empty list handed to projectNameAdapter at construction. Suggestion results replace the
     * adapter's data through setNewData instead of filling this list.
     */
    private List<ProjectName> projectNames;
    private SearchProjectAdapter projectHistoryAdapter;
    private ProjectNameAdapter projectNameAdapter;
    private SearchJoinAdapter companyHistoryAdapter;

    /**
     * Lists inside the two pager pages. projectRecycler swaps between the history adapter and the
     * suggestion adapter; companyRecycler always shows company history.
     */
    private RecyclerView projectRecycler;
    private RecyclerView companyRecycler;
    private View projectListView;
    private View companyListView;

    private List<String> pageTitles;

    /**
     * Loaded from preferences. The adapters are built on these same list objects, so clearing them
     * in place and calling setNewData keeps list and adapter in step, and item click positions
     * index straight into them.
     */
    private List<String> projectHistory;
    private List<String> companyHistory;
    private List<View> pages;

    private View projectHeaderView;
    private View companyHeaderView;
    private View hotFooterView;
    private List<Parameter> hotWords;

    private Intent searchIntent;
    /**
     * True while the projects page, index 0, is selected. It starts true to match the initial
     * setCurrentItem(0).
     */
    private boolean isProjectSearch = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_project_company;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_WHITE).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initWidget() {
        projectNames = new ArrayList<>();
        // Opens the named preference store before the history getters below are called.
        SharePreferenceManager.init(this, "com.lannerel.joinzs.history");
        projectHistory = SharePreferenceManager.getSearchHistoryProject(String.class);
        companyHistory = SharePreferenceManager.getSearchHistoryComapany(String.class);
        // The tag adapter and the tag click handler both index into this same list.
        hotWords = FilterOptions.getParameters(1005);
    }

    @Override
    protected void initData() {
        etName.setHint(R.string.hint_search_projects_companys);

        // Both pages inflate the same layout with no parent; each holds a RecyclerView with id
        // recyclerview, found below.
        projectListView = getLayoutInflater().inflate(R.layout.view_recyclerview, null);
        companyListView = getLayoutInflater().inflate(R.layout.view_recyclerview, null);

        pages = new ArrayList<>();
        pages.add(projectListView);
        pages.add(companyListView);

        // Titles must stay in the same order as pages, because the tabs take their labels by index
        // from the pager adapter.
        pageTitles = new ArrayList<>();
        pageTitles.add(getString(R.string.projects));
        pageTitles.add(getString(R.string.companys));

        projectRecycler = (RecyclerView) projectListView.findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        projectRecycler.setLayoutManager(manager);
        projectHistoryAdapter = new SearchProjectAdapter(R.layout.item_search_history, projectHistory);
        projectRecycler.setAdapter(projectHistoryAdapter);
        // Any tap on a project history entry opens a search for that text, using whichever mode is
        // current.
        projectHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String keyword = projectHistory.get(position);
                startResultActivity(keyword);
            }
        });

        // Created now but attached to projectRecycler only when a suggestion request returns at
        // least one result.
        projectNameAdapter = new ProjectNameAdapter(this, R.layout.item_project_name, projectNames);

        companyRecycler = (RecyclerView) companyListView.findViewById(R.id.recyclerview);
        LinearLayoutManager companyLayoutManager = new LinearLayoutManager(this);
        companyRecycler.setLayoutManager(companyLayoutManager);
        companyHistoryAdapter = new SearchJoinAdapter(R.layout.item_search_history, companyHistory);
        companyRecycler.setAdapter(companyHistoryAdapter);
        companyHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String keyword = companyHistory.get(position);
                startResultActivity(keyword);
            }
        });

        // headerView
        projectHeaderView = getLayoutInflater().inflate(R.layout.header_search_clear, null);
        // Removes the header first, then empties the stored and in-memory history. The header is
        // added only when there is history, so the clear action also hides itself.
        LinearLayout projectClearView = (LinearLayout) projectHeaderView.findViewById(R.id.ll_clear);
        projectClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                projectHistoryAdapter.removeHeaderView(projectHeaderView);
                SharePreferenceManager.setSearchHistoryProject(null);
                projectHistory.clear();
                projectHistoryAdapter.setNewData(projectHistory);
            }
        });
        // With empty history the project list shows only the hot-keyword footer, with no clear
        // header.
        if (projectHistory.size() > 0) projectHistoryAdapter.addHeaderView(projectHeaderView);

        // footerView
        hotFooterView = getLayoutInflater().inflate(R.layout.footer_search_hot, null);
        final TagFlowLayout hotFlowLayout = (TagFlowLayout) hotFooterView.findViewById(R.id.flowlayout);
        final LayoutInflater inflater = getLayoutInflater();
        // Each tag is a TextView inflated against the flow layout without attaching, labelled with
        // the parameter's name.
        hotFlowLayout.setAdapter(new TagAdapter<Parameter>(hotWords) {
            @Override
            public View getView(FlowLayout parent, int position, Parameter parameter) {
                TextView view = (TextView) inflater.inflate(R.layout.tv_history_hot,
                        hotFlowLayout, false);
                view.setText(parameter.getParameterName());
                return view;
            }
        });
        // Returning true marks the tag click as handled. The tag's name is searched exactly like a
        // typed keyword.
        hotFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String parameterName = hotWords.get(position).getParameterName();
                startResultActivity(parameterName);
                return true;
            }
        });
        // The hot-keyword footer exists only on the project history adapter. While suggestions
        // replace that adapter, the footer is hidden with it.
        projectHistoryAdapter.addFooterView(hotFooterView);

        // headerView
        companyHeaderView = getLayoutInflater().inflate(R.layout.header_search_clear, null);
        LinearLayout companyClearView = (LinearLayout) companyHeaderView.findViewById(R.id.ll_clear);
        companyClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyHistoryAdapter.removeHeaderView(companyHeaderView);
                SharePreferenceManager.setSearchHistoryCompany(null);
                companyHistory.clear();
                companyHistoryAdapter.setNewData(companyHistory);
            }
        });
        // Same header logic as the project list, applied to company history.
        if (companyHistory.size() > 0) companyHistoryAdapter.addHeaderView(companyHeaderView);
    }

    @Override
    protected void initListener() {
        // viewPager
        viewPager.setAdapter(new ViewListPagerAdapter(pages, pageTitles));
        viewPager.addOnPageChangeListener(new PageChangeListener());
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutUtils.setTabLayoutIndicator(tabLayout, -10);
        // 监听输入关键词
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before the test, so input made only of spaces counts as
                // empty: the clear icon hides and the project list goes back to history. Non-empty
                // input on the projects page, with a connection, fires one suggestion request per
                // text change; typing "ab" sends one for "a" and one for "ab". The companies page
                // requests nothing.
                String keyword = etName.getText().toString().trim();
                if (keyword.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                    if (isProjectSearch && NetworkUtils.isNetworkConnected(SearchProjectCompanyActivity.this))
                        requestSearchSuggestions(keyword);
                } else {
                    // Only the project list is reset, because only it is ever switched to
                    // suggestions.
                    projectRecycler.setAdapter(projectHistoryAdapter);
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
        // 点击软键盘的搜索
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other actions return false, so the editor keeps its default handling. A blank
                // query still opens the result screen, with an empty keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(SearchProjectCompanyActivity.this);
                    String keyword = v.getText().toString().trim();
                    startResultActivity(keyword);
                    return true;
                }
                return false;
            }
        });
        // 获取焦点改变宽度
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Widens the input row to fill its parent on focus; nothing narrows it again when
                // focus is lost.
                if (hasFocus) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llInput.getLayoutParams();
                    lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    llInput.setLayoutParams(lp);
                }
            }
        });
    }

    @OnClick({R.id.iv_clear, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Setting empty text runs afterTextChanged, which hides this icon and restores
                // project history.
                etName.setText("");
                break;
            case R.id.ll_search:
                etName.requestFocus();
                // Puts the cursor at the start of any existing text before the keyboard opens.
                etName.setSelection(0);
                KeyboardUtils.showKeyboard(etName);
                break;
        }
    }

    // 改变搜索模式
    private void updateSearchMode(int selectIndex) {
        // Position 0 means projects; every other index means companies.
        if (selectIndex == 0) isProjectSearch = true;
        else isProjectSearch = false;
    }

    // 跳转至搜索结果界面
    private void startResultActivity(String keyword) {
        // Project searches pass only search_key. Company searches go to
        // SearchPaperCompanyResultActivity with search_type 1 added as well.
        if (isProjectSearch) {
            searchIntent = new Intent(this, SearchProjectResultActivity.class);
            searchIntent.putExtra("search_key", keyword);
            startActivity(searchIntent);
        } else {
            searchIntent = new Intent(this, SearchPaperCompanyResultActivity.class);
            searchIntent.putExtra("search_type", 1);
            searchIntent.putExtra("search_key", keyword);
            startActivity(searchIntent);
        }
    }

    // 搜索推荐
    private void requestSearchSuggestions(String search) {
        // Splits on single spaces, so "solar farm" gives ["solar", "farm"] and "a  b" gives ["a",
        // "", "b"]. The input is already trimmed, so there are no empty entries at either end.
        // Asks for the first page, with 10 entries.
        List<String> keywords = Arrays.asList(search.split(" "));
        String token = JsonParams.getAppToken(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", 1);
        map.put("size", 10);
        map.put("keywords", keywords);
        String json = JsonParams.toJsonBody(map);

        // The app token travels in a token header alongside the JSON body.
        PostRequest<LzyResponse<List<ProjectName>>> request = OkGo.<LzyResponse<List<ProjectName>>>post("https://test.search-service.example/gemini-api/api/search/searchKeyword")
                .headers("token", token).a(json);
        // The handler swaps projectRecycler's adapter: suggestions when there are any, otherwise
        // history again, so stale suggestions don't stay on screen after a query with no matches.
        request.execute(new DialogCallback<LzyResponse<List<ProjectName>>>(this) {
            @Override
            public void b(Response<LzyResponse<List<ProjectName>>> response) {
                // This local list shadows the field of the same name; the field is left unchanged.
                List<ProjectName> projectNames = JsonParams.getResult(response.a());
                if (projectNames != null && projectNames.size() > 0) {
                    projectRecycler.setAdapter(projectNameAdapter);
                    projectNameAdapter.setNewData(projectNames);
                } else {
                    projectRecycler.setAdapter(projectHistoryAdapter);
                }
            }
        });
    }

    /**
     * Only page selection matters here; the scroll callbacks are left empty.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            updateSearchMode(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
