/*
 * Searches companies by name and lists the results. The keyboard search action and the tv_do click
 * both lead to searchCompany, which checks the input and the connection and then posts the keyword
 * with the app token. The adapter starts empty. On success it receives the returned Company list
 * in place of its current data, and an empty view is shown when nothing comes back.
 */
package com.lannerel.joinzs.ui.activity.chain;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.Company;
import com.lannerel.joinzs.model.CompanyInfo;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.CompanyNameAdapter;
import com.lannerel.joinzs.utils.KeyboardUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索企业名称，点击结果回传 result（名称）与 companyInfo（企业）
 */
public class SearchCompanyResultActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private CompanyNameAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_company_result;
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
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the RecyclerView has an adapter before any search. Later
        // results replace this data rather than adding to it.
        adapter = new CompanyNameAdapter(this, R.layout.item_company_name, new ArrayList<Company>());
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Returning true consumes the search action; other actions return false and keep their
        // default handling.
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //键盘搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCompany();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.tv_do)
    public void onViewClicked() {
        searchCompany();
    }

    private void searchCompany() {
        String key = etName.getText().toString().trim();
        // The input is trimmed first, so spaces alone are checked the same way as no text. If the
        // check fails, a hint toast shows and no request is sent.
        if (!StringUtils.isNotEmpty(key)) {
            ToastUtils.showToast(this, getString(R.string.acts_hint_company_name));
            return;
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
            return;
        }
        // Hides the keyboard only once a request will actually be sent, so a rejected search
        // leaves it open for correction.
        KeyboardUtils.hideKeyboard(this);
        HashMap<String, Object> maps = new HashMap<>();
        // Always asks for the first page of 20, and nothing here asks for later pages.
        maps.put("current", 1);
        maps.put("size", 20);
        maps.put("keyword", key);
        OkGo.<LzyResponse<CompanyInfo>>post("https://test.server.example/gemini-api/api/search/getSearchEnterprise")
                .headers("token", JsonParams.getAppToken(this))
                .upJson(JsonParams.toJsonBody(maps))
                .execute(new DialogCallback<LzyResponse<CompanyInfo>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<CompanyInfo>> response) {
                        // A null result maps to a null list instead of throwing, and the branch
                        // below treats null the same as empty.
                        CompanyInfo result = JsonParams.getResult(response.body());
                        List<Company> data = result == null ? null : result.getCompanyInfo();
                        adapter.setNewData(data);
                        // Null and empty lists both install view_empty inside the RecyclerView, so
                        // a search with no matches shows that layout.
                        if (data == null || data.isEmpty()) {
                            adapter.setEmptyView(R.layout.view_empty, recyclerview);
                        }
                    }
                });
    }
}
