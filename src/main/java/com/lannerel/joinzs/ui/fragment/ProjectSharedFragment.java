/*
 * Shows a paged list of ProjectSharedInfo records filtered by a status type taken from the
 * fragment arguments. The lazy loadData and the refresh-layout listeners all call
 * loadSharedProjects, which posts the current page, a page size of 10 and the status. The fields
 * page and refreshing are shared state: one listener restarts at page 1 in replace mode, the other
 * continues in append mode. The response handler either replaces or appends rows and then advances
 * page. An EventBus message of type 10 restarts the list, but only for types -1, 1 and 2.
 */
package com.lannerel.joinzs.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.model.ListData;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.ProjectSharedInfo;
import com.lannerel.joinzs.ui.adapter.ProjectSharedAdapter;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b;
import com.scwang.smartrefresh.layout.c.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：共享项目
 */

public class ProjectSharedFragment extends BaseLazyFragment {
    private View rootView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private List<ProjectSharedInfo> projectSharedInfos;
    private ProjectSharedAdapter adapter;
    /**
     * One-based page number sent as current; reset to 1 on restarts and advanced after each
     * response that carries data.
     */
    private int page = 1;
    /**
     * True makes the next response replace the rows, false makes it append them. It starts true,
     * so the first load replaces.
     */
    private boolean refreshing = true;
    private int position;
    /**
     * Sent as the status filter, and also decides whether updateData reacts.
     */
    private int type;

    @Override
    protected void initView() {
        // 获取数字用于区分fragment
        Bundle arguments = getArguments();
        // No null check: this relies on newInstance having set the arguments.
        type = arguments.getInt("type", 0);
        position = arguments.getInt("position", 0);
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void loadData() {
        // 网络检查
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            // 获取数据
            loadSharedProjects();
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.network_is_not_connected));
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_project_shared, null);
        initRefreshLayout(); //刷新控件
        return rootView;
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout(){
        recyclerView = rootView.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ProjectSharedAdapter(getActivity(), projectSharedInfos);
        recyclerView.setAdapter(adapter);
        // Shown in place of rows while the adapter has no data.
        adapter.setEmptyView(R.layout.view_empty, recyclerView);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        //下拉刷新监听
        refreshLayout.a(new d() {
            @Override
            public void a_(j refreshLayout) {
                if (NetworkUtils.isNetworkConnected(getActivity())) {
                    // 刷新数据
                    refreshing = true;
                    page = 1;
                    ProjectSharedFragment.this.refreshLayout.b(true);
                    loadSharedProjects();
                } else {
                    ProjectSharedFragment.this.refreshLayout.g(); //完成刷新
                    ToastUtils.showToast(getActivity(), getString(R.string.network_is_not_connected));
                }
            }
        });
        //上拉加载监听
        refreshLayout.a(new b() {
            @Override
            public void a(j refreshLayout) {
                if (NetworkUtils.isNetworkConnected(getActivity())) {
                    // 加载数据
                    refreshing = false;
                    loadSharedProjects();
                } else {
                    refreshLayout.i(); //完成加载
                    ToastUtils.showToast(getActivity(), getString(R.string.network_is_not_connected));
                }
            }
        });
    }

    /**
     * 返回新fragment对象
     * */
    public static ProjectSharedFragment newInstance(int position, int type) {
        ProjectSharedFragment projectSharedFragment = new ProjectSharedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("type", type);
        projectSharedFragment.setArguments(bundle);
        return projectSharedFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same arguments as initView, with a null check here.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            type = bundle.getInt("type", 0);
        }
    }

    /**
     * 列表数据获取(refreshLayout刷新)
     * */
    private void loadSharedProjects(){
        // 获取token
        String token = JsonParams.getAppToken(getActivity());
        // 获取请求body
        HashMap<String, Object> hashMap = new HashMap<>();
        // For page 2 and type 1 the map holds current=2, size=10 and status=1 before it is turned
        // into the body.
        hashMap.put("current", page);
        hashMap.put("size", 10);
        hashMap.put("status", type); // 状态
        String body = JsonParams.toJsonBody(hashMap);

        PostRequest<LzyResponse<ListData<ProjectSharedInfo>>> request = OkGo.<LzyResponse<ListData<ProjectSharedInfo>>>post("https://test.example/gemini-api/api/business/getBusinessRecordUpload")//
                .a("token", token)//
                .a(body);//
        request.a(new DialogCallback<LzyResponse<ListData<ProjectSharedInfo>>>(getActivity()) {

            @Override
            public void b(com.lzy.okgo.model.a<LzyResponse<ListData<ProjectSharedInfo>>> response) {
                // When getResult gives null, nothing changes and page is not advanced, so the same
                // page is asked for again next time.
                ListData<ProjectSharedInfo> data = JsonParams.getResult(response.a());
                if (data != null) {
                    List<ProjectSharedInfo> list = data.getList();
                    if (list != null && list.size() > 0) {
                        if (refreshing) {
                            if (null != adapter) {
                                adapter.setNewData(list); //刷新
                            }
                        } else {
                            if (null != adapter) {
                                adapter.addData(list);
                            }
                        }

                    } else {
                        // An empty page clears the rows only in replace mode; in append mode the
                        // rows already loaded stay.
                        if (refreshing && null != adapter) {
                            adapter.setNewData(new ArrayList<ProjectSharedInfo>()); //清空
                        }
                        refreshLayout.b(false); //无更多数据
                    }
                    int totalPage = data.getTotalPage();
                    // When page 3 arrives and totalPage is 3, the same b(false) call as for an
                    // empty page is made, and page then becomes 4.
                    if (page == totalPage) {
                        refreshLayout.b(false);
                    }
                    page++; //下一页
                }
            }

            @Override
            public void a() {
                super.a();
                refreshLayout.g(); // 完成刷新
                refreshLayout.h(); // 完成加载
            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(EventBusMessage event) {
        // Only type 10 restarts the list, and only when type is -1, 1 or 2; type 0, for example,
        // ignores it.
        if (event.getType() == 10) { //更新数据
                if (type == -1 || type == 1 || type == 2) {
                    // 网络检查
                    if (NetworkUtils.isNetworkConnected(getActivity())) {
                        // 加载数据
                        refreshing = true;
                        page = 1;
                        refreshLayout.b(true);
                        loadSharedProjects();
                    } else {
                        // 完成刷新
                        refreshLayout.g();
                        ToastUtils.showToast(getActivity(), getString(R.string.network_is_not_connected));
                    }
                }
            }
    }
}
