/*
 * Search entry page for company paper files. It lists saved search history in a RecyclerView, with
 * a clear-history header and a footer of fixed hot keywords. Tapping a history row or a hot tag,
 * or using the keyboard's search action with non-empty text, goes through startSearchResult, which
 * opens SearchPaperCompanyResultActivity with the keyword. initData builds the adapter on
 * historyList and relies on initWidget having already loaded it.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.content.Intent;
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
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.SearchJoinAdapter;
import com.lannerel.joinzs.utils.KeyboardUtils;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchJionActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_input)
    LinearLayout llInput;

    /**
     * The same list is handed to searchAdapter, and the item click listener indexes it by row
     * position.
     */
    private List<String> historyList;//历史记录
    /**
     * A fixed set of six keywords shown as hot-search tags and indexed by tag position.
     */
    private List<String> hotList;//热门搜索

    private SearchJoinAdapter searchAdapter;

    private Intent intent;
    /**
     * historyHeader carries the clear-history action and is added only when history exists;
     * hotFooter is always added.
     */
    private View historyHeader, hotFooter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_jion;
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
        // SharePreferenceManager is initialised with a history-specific name before the history
        // list is read from it.
        SharePreferenceManager.init(this, "com.lannerel.joinzs.history");
        historyList = SharePreferenceManager.getSearchHistoryPaper(String.class);
        hotList = new ArrayList<>();
        hotList.add("阿里巴巴");
        hotList.add("腾讯");
        hotList.add("树凯");
        hotList.add("京东");
        hotList.add("百度");
        hotList.add("新浪");
    }

    @Override
    protected void initData() {
        etName.setHint(R.string.hint_search_paper);
        //搜索历史
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        searchAdapter = new SearchJoinAdapter(R.layout.item_search_history, historyList);
        recyclerview.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String keyword = historyList.get(position);
                startSearchResult(keyword);
            }
        });
        //清空历史记录
        historyHeader = getLayoutInflater().inflate(R.layout.header_search_clear, null);
        LinearLayout clearView = (LinearLayout) historyHeader.findViewById(R.id.ll_clear);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing removes the header, wipes the stored history by saving null, empties
                // the list in place and then resets the adapter's data.
                searchAdapter.removeHeaderView(historyHeader);
                SharePreferenceManager.setSearchHistoryPaper(null);
                historyList.clear();
                searchAdapter.setNewData(historyList);
            }
        });
        // The header appears only when there is at least one saved entry; an empty history shows
        // just the hot-search footer.
        if (historyList.size() > 0) {
            searchAdapter.addHeaderView(historyHeader);
        }
        //热门搜索
        hotFooter = getLayoutInflater().inflate(R.layout.footer_search_hot, null);
        final TagFlowLayout flowLayout = (TagFlowLayout) hotFooter.findViewById(R.id.flowlayout);
        final LayoutInflater inflater = getLayoutInflater();
        // Each tag inflates tv_history_hot with the flow layout as parent but not attached, then
        // shows the keyword.
        flowLayout.setAdapter(new TagAdapter<String>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) inflater.inflate(R.layout.tv_history_hot, flowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String keyword = hotList.get(position);
                startSearchResult(keyword);
                // Returning true marks the tag click as handled.
                return true;
            }
        });
        searchAdapter.addFooterView(hotFooter);
    }

    @Override
    protected void initListener() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only when the trimmed text is non-empty, so input made
                // only of spaces keeps it hidden.
                if (etName.getText().toString().trim().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Blank input gets a prompt toast instead
                // of a search, and both cases return true to consume the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = textView.getText().toString().trim();
                    if (StringUtils.isNotEmpty(content)) {
                        KeyboardUtils.hideKeyboard(SearchJionActivity.this);
                        startSearchResult(content);
                    } else {
                        ToastUtils.showToast(SearchJionActivity.this, "请输入搜索关键字");
                    }
                    return true;
                }
                return false;
            }
        });
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus widens the input row to the full parent width; losing focus does
                // not shrink it back.
                if (hasFocus) {
                    LinearLayout.LayoutParams inputLayoutParams = (LinearLayout.LayoutParams) llInput.getLayoutParams();
                    inputLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    llInput.setLayoutParams(inputLayoutParams);
                }
            }
        });
    }

    @OnClick({R.id.ll_search, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // Tapping the search bar focuses the field, which triggers the widening above, and
                // then opens the keyboard.
                etName.requestFocus();
                KeyboardUtils.showKeyboard(etName);
                break;
            case R.id.iv_clear:
                // Emptying the text fires afterTextChanged, which hides the clear icon again.
                etName.setText("");
                break;
        }
    }

    private void startSearchResult(String keyword) {
        intent = new Intent(this, SearchPaperCompanyResultActivity.class);
        // search_type 2 and search_key are the extras the result page receives for this search.
        intent.putExtra("search_type", 2);
        intent.putExtra("search_key", keyword);
        startActivity(intent);
    }
}
