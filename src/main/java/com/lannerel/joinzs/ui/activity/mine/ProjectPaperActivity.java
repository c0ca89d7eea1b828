/*
 * Shows a list of enterprise reports in a single RecyclerView, loaded once with one POST that
 * carries the token header but no body and no paging. initWidget creates the empty starting list,
 * initData builds the adapter with item_project_paper rows and calls loadReports when online, and
 * the response callback replaces the adapter rows only when the result is non-empty.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.EnterpriseReport;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.ProjectPaperAdapter;
import com.lannerel.joinzs.utils.ToastUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目报告
 *
 */
public class ProjectPaperActivity extends BaseActivity
{
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starting data for the adapter. The callback's local list of the same name shadows this
     * field, and that local list is what setNewData receives.
     */
    private List<EnterpriseReport> reports;
    private ProjectPaperAdapter adapter;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_project_paper;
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
    protected void initWidget()
    {
        reports = new ArrayList<>();
    }

    @Override
    protected void initData()
    {
        toolbarTitle.setText(R.string.project_paper);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        adapter = new ProjectPaperAdapter(this, R.layout.item_project_paper, reports);
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.view_empty, recyclerview);

        // When offline, only a toast is shown, and nothing in this class starts the load again.
        if (NetworkUtils.isNetworkConnected(this)) {
            loadReports();
        } else {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }
    }

    /**
     * 加载报告
     */
    private void loadReports()
    {
        String token = JsonParams.getAppToken(this);

        // There are no page parameters, so the whole list arrives in one response as a plain List
        // in result rather than as a ListData page.
        OkGo.<LzyResponse<List<EnterpriseReport>>>post("https://test.backend.example/gemini-api/api/enterprise/getEnterpriseReportList")
                .headers("token", token)
                .execute(new DialogCallback<LzyResponse<List<EnterpriseReport>>>(this) {
                    @Override
                    public void b(Response<LzyResponse<List<EnterpriseReport>>> response) {
                        // A null or empty result leaves the adapter with its starting empty list,
                        // so the empty layout set in initData stays visible.
                        List<EnterpriseReport> reports = response.body().result;
                        if (reports != null && reports.size() > 0) {
                            adapter.setNewData(reports);
                        }
                    }
                });
    }
}
