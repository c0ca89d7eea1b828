/*
 * Shows the user's coin balance, exchanged and shared project counts, and up to ten business
 * projects on one screen. initView sets up the list and initListener links each count to its
 * detail screen. loadChain refreshes everything from one request each time the fragment resumes
 * while shown, or is un-hidden. Values from the last successful reply stay until a newer one
 * arrives.
 */
package com.lannerel.joinzs.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.ChainAmount;
import com.lannerel.joinzs.model.ChainData;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.Project;
import com.lannerel.joinzs.ui.activity.chain.BillActivity;
import com.lannerel.joinzs.ui.activity.chain.ProjectConversionActivity;
import com.lannerel.joinzs.ui.activity.chain.ProjectSharedActivity;
import com.lannerel.joinzs.ui.adapter.ChainAdapter;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 招商链：招商币余额、兑换与分享数量、业务项目
 */
public class ChainFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_exchange_count)
    TextView tvExchangeCount;
    @BindView(R.id.tv_upload_count)
    TextView tvUploadCount;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created in initView with an empty list; each successful load replaces its whole content.
     */
    private ChainAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chain;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons; the 0.2f argument is passed to statusBarDarkFont as
        // given.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.color_WHITE).init();
    }

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChainAdapter(getActivity(), R.layout.item_project, new ArrayList<Project>());
        recyclerview.setAdapter(adapter);
        // The empty layout shows until the projects arrive, or when the server returns none.
        adapter.setEmptyView(R.layout.view_empty, recyclerview);
    }

    @Override
    protected void initListener() {
        tvAmount.setOnClickListener(this);
        tvExchangeCount.setOnClickListener(this);
        tvUploadCount.setOnClickListener(this);
    }

    /**
     * A tap on the balance or on either count opens that figure's detail screen; other ids fall
     * through doing nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_amount: //交易记录
                startActivity(new Intent(getActivity(), BillActivity.class));
                break;
            case R.id.tv_exchange_count: //已兑换项目
                startActivity(new Intent(getActivity(), ProjectConversionActivity.class));
                break;
            case R.id.tv_upload_count: //已分享项目
                startActivity(new Intent(getActivity(), ProjectSharedActivity.class));
                break;
        }
    }

    // 页面显示时（切换到本页或从其他界面返回）重新加载
    @Override
    public void onResume() {
        // Reloads each time the fragment resumes, such as on return from a detail screen, unless
        // it is hidden behind another tab.
        super.onResume();
        if (!isHidden()) {
            loadChain();
        }
    }

    /**
     * A hidden fragment is not resumed again when shown, so showing it triggers its own reload
     * here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadChain();
        }
    }

    private void loadChain() {
        // When offline, only a toast is shown; the previous figures and list remain.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.showToast(getActivity(), getString(R.string.network_is_not_connected));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Always asks for the first page of ten, so no more than the first ten projects are
        // listed.
        params.put("current", 1);
        params.put("size", 10);
        OkGo.<LzyResponse<ChainData>>post("https://test.shop-service.example/gemini-api/api/business/getBusinessIndex")
                .headers("token", JsonParams.getAppToken(getActivity()))
                .upJson(JsonParams.toJsonBody(params))
                .execute(new DialogCallback<LzyResponse<ChainData>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ChainData>> response) {
                        // A null result ends handling and leaves the screen as it was.
                        ChainData data = JsonParams.getResult(response.body());
                        if (data == null) {
                            return;
                        }
                        ChainAmount amount = data.getBusinessAmount();
                        // The three counts are written as plain numbers and only when the amount
                        // block is present.
                        if (amount != null) {
                            tvAmount.setText(String.valueOf(amount.getBusinessAmount()));
                            tvExchangeCount.setText(String.valueOf(amount.getExchangeCount()));
                            tvUploadCount.setText(String.valueOf(amount.getUploadCount()));
                        }
                        // The project list is replaced only when the reply includes the projects
                        // block.
                        if (data.getBusinessProjects() != null) {
                            adapter.setNewData(data.getBusinessProjects().getList());
                        }
                    }
                });
    }
}
