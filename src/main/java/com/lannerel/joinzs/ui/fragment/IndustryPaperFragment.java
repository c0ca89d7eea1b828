/*
 * Lists industry research papers of one type, 10 per page, with pull refresh and paging.
 * newInstance puts position and type into the arguments, which onCreate and initView read back.
 * loadData creates the backing list and fetches the first page, and createContentView builds the
 * list and the refresh layout. Pull refresh resets to page 1 and sets refreshing, while the second
 * listener keeps page and clears it. Both then call loadPapers, whose handler replaces or appends
 * according to refreshing and moves page on.
 */
package com.lannerel.joinzs.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.IndustryPaper;
import com.lannerel.joinzs.model.ListData;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.ui.adapter.IndustryPaperAdapter;
import com.lannerel.joinzs.utils.ToastUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndustryPaperFragment extends BaseLazyFragment {


    /**
     * Sent with every request; read from the arguments, defaulting to 0.
     */
    private int type;
    private int position;

    private View rootView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private List<IndustryPaper> papers;
    private IndustryPaperAdapter adapter;
    /**
     * Next page to request; pull refresh resets it to 1, and it moves on after each response with
     * a non-null result.
     */
    private int page = 1;
    /**
     * True when the next response should replace the list, false when it should be appended.
     */
    private boolean refreshing = true;

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        // Unlike onCreate, this read has no null check, so the fragment needs arguments, as
        // newInstance provides.
        type = arguments.getInt("type", 0);
        position = arguments.getInt("position", 0);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void loadData() {
        // The list is created anew on each call, and the first page is fetched only with a
        // network; offline a toast is shown.
        papers = new ArrayList<>();
        if(NetworkUtils.isNetworkConnected(getActivity())){
            loadPapers();
        }else{
            ToastUtils.showToast(getActivity(),getString(R.string.network_is_not_connected));
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_industry_paper, null);
        initRefreshViews();
        return rootView;
    }

    private void initRefreshViews() {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new IndustryPaperAdapter(getActivity(), R.layout.item_industry_paper, papers);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.view_empty, recyclerView);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // The parameter shadows the field, so the field is reached through
        // IndustryPaperFragment.this. A refresh sets refreshing, resets page to 1 and calls
        // b(true) before loading; offline it calls g() and shows a toast.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(NetworkUtils.isNetworkConnected(getActivity())){
                    refreshing = true;
                    page = 1;
                    IndustryPaperFragment.this.refreshLayout.b(true);
                    loadPapers();
                }else{
                    IndustryPaperFragment.this.refreshLayout.g();
                    ToastUtils.showToast(getActivity(),getString(R.string.network_is_not_connected));
                }

            }
        });
        // Registered through a(...); its a(RefreshLayout) loads the next page with refreshing
        // false so results are appended, or calls i() on the given layout and shows a toast when
        // offline.
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(RefreshLayout refreshLayout) {
                if(NetworkUtils.isNetworkConnected(getActivity())){
                    refreshing = false;
                    loadPapers();
                }else{
                    refreshLayout.i();
                    ToastUtils.showToast(getActivity(),getString(R.string.network_is_not_connected));
                }
            }
        });

    }

    /**
     * position and type go into the arguments bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static IndustryPaperFragment newInstance(int position, int type) {
        IndustryPaperFragment fragment = new IndustryPaperFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("position", 0);
            type = arguments.getInt("type", 0);
        }
    }

    /**
     * 报告列表数据
     */
    private void loadPapers() {
        // Posts page, size 10 and type as JSON, with the app token in the token header.
        String appToken = JsonParams.getAppToken(getActivity());
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", page);
        map.put("size", 10);
        map.put("type", type);
        String jsonBody = JsonParams.toJsonBody(map);

        PostRequest<LzyResponse<ListData<IndustryPaper>>> request = OkGo.<LzyResponse<ListData<IndustryPaper>>>post("https://test.example/gemini-api/api/researchReport/getResearchReport").headers("token", appToken).a(jsonBody);
        request.execute(new DialogCallback<LzyResponse<ListData<IndustryPaper>>>(getActivity()) {
            @Override
            public void b(Response<LzyResponse<ListData<IndustryPaper>>> response) {
                ListData<IndustryPaper> listData = JsonParams.getResult(response.a());
                if (listData != null) {
                    List<IndustryPaper> list = listData.getList();
                    if (list != null && list.size() > 0) {
                        if (refreshing) {
                            // If the adapter is not yet built, the items are not shown, but page
                            // still moves on.
                            if (adapter != null) {
                                adapter.setNewData(list);
                            }
                        } else {
                            if (adapter != null) {
                                adapter.addData(list);
                            }
                        }
                    } else {
                        // An empty page empties the list only on a refresh and calls b(false)
                        // either way.
                        if (refreshing && adapter != null) {
                            adapter.setNewData(new ArrayList<IndustryPaper>());
                        }
                        refreshLayout.b(false);
                    }
                    // Example: with totalPage 2, loading page 2 calls b(false) and page becomes 3.
                    int totalPage = listData.getTotalPage();
                    if (page == totalPage) {
                        refreshLayout.b(false);
                    }
                    ++page;
                }
            }

            // Besides the base a(), this calls g() and h() on the refresh layout.
            @Override
            public void a() {
                super.a();
                refreshLayout.g();
                refreshLayout.h();
            }
        });
    }
}
