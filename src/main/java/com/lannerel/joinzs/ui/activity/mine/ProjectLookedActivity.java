/*
 * Lists the projects the user has viewed, fetched ten per page from a paged POST endpoint into a
 * LookedAdapter. Pull-to-refresh starts again from page 1, and load-more continues from the next
 * page. initData builds the list and requests the first page, and initListener installs the two
 * gesture handlers. Each handler sets isRefresh before calling loadData. The response callback
 * uses that flag to choose between replacing and appending rows, then advances pageNumber.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.ListData;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.Project;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.LookedAdapter;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b;
import com.scwang.smartrefresh.layout.c.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查看过的项目
 */
public class ProjectLookedActivity extends BaseActivity {
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	/**
	 * Next page to request; refresh resets it to 1, and it goes up by one after each response
	 * whose result is not null.
	 */
	private int pageNumber = 1;
	private LookedAdapter adapter;
	/**
	 * Empty starting list for the adapter; rows from later pages are passed to the adapter
	 * directly.
	 */
	private List<Project> projects;// 查看过的项目
	@Override
	protected int getLayoutId() {
		return R.layout.activity_project_looked;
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
		projects = new ArrayList<>();
	}

	@Override
	protected void initData() {
		toolbarTitle.setText(R.string.look_projects);
		LinearLayoutManager manager = new LinearLayoutManager(ProjectLookedActivity.this);
		recyclerview.setLayoutManager(manager);
		adapter = new LookedAdapter(ProjectLookedActivity.this, R.layout.item_project, projects);
		recyclerview.setAdapter(adapter);
		// 设置空布局
		adapter.setEmptyView(R.layout.view_empty, recyclerview);
		// Without a network the first page is never requested, and the list stays empty until a
		// refresh succeeds.
		if (NetworkUtils.isNetworkConnected(ProjectLookedActivity.this)) {
			loadData();
		} else {
			ToastUtils.showToast(ProjectLookedActivity.this, getString(R.string.network_is_not_connected));
		}
	}

	@Override
	protected void initListener() {
		// 设置下拉刷新
		refreshLayout.a(new d() {
			@Override
			public void a_(j refreshlayout) {
				if (NetworkUtils.isNetworkConnected(ProjectLookedActivity.this)) {
					isRefresh = true;
					pageNumber = 1;
					refreshLayout.b(true);
					loadData();
				} else {
					// An offline refresh calls g() on the layout field, while an offline load more
					// calls i() on the callback's argument; each also shows a toast.
					refreshLayout.g();
					ToastUtils.showToast(ProjectLookedActivity.this, getString(R.string.network_is_not_connected));
				}
			}
		});
		// 设置加载更多
		refreshLayout.a(new b() {
			@Override
			public void a(j refreshlayout) {
				if (NetworkUtils.isNetworkConnected(ProjectLookedActivity.this)) {
					isRefresh = false;
					loadData();
				} else {
					refreshlayout.i();
					ToastUtils.showToast(ProjectLookedActivity.this, getString(R.string.network_is_not_connected));
				}
			}
		});
	}

	/**
	 * true at start, so the request made from initData replaces rows rather than appending them.
	 */
	private boolean isRefresh = true;

	private void loadData() {
		String token = JsonParams.getAppToken(ProjectLookedActivity.this);
		HashMap<String, Object> params = new HashMap<>();
		params.put("current", pageNumber);
		params.put("size", 10);
		// Example: after the first page and two load-more calls, the next request sends current 4
		// and size 10.
		String jsonBody = JsonParams.toJsonBody(params);
		((PostRequest) OkGo.post("https://test.backend.example/gemini-api/api/project/getViewProject")
				.a("token", token))
				.a(jsonBody)
				.execute(new DialogCallback<LzyResponse<ListData<Project>>>(ProjectLookedActivity.this) {
					@Override
					public void b(Response<LzyResponse<ListData<Project>>> response) {
						ListData<Project> data = JsonParams.getResult(response.body());
						if (data != null) {
							List<Project> projects = data.getList();
							// An empty page clears old rows with a new empty list on refresh; on
							// load more it keeps the rows already shown.
							if (projects != null && projects.size() > 0) {
								if (isRefresh) {
									adapter.setNewData(projects);
								} else {
									adapter.addData(projects);
								}
							} else {
								if (isRefresh) {
									adapter.setNewData(new ArrayList<Project>());
								}
								// 没有数据，则禁止加载更多
								refreshLayout.b(false);
							}
							int totalPage = data.getTotalPage();
							// This check also runs after a non-empty page, so the last page calls
							// b(false) just as the empty branch does; pageNumber still advances
							// afterwards.
							if (pageNumber == totalPage) {
								// 已是最后一页
								refreshLayout.b(false);
							}
							pageNumber++;
						}
					}

					@Override
					public void onFinish() {
						// Called once the request ends, on success or failure, and calls both g()
						// and h() whichever gesture started the load.
						super.onFinish();
						// 结束动画--完成一次刷新/加载
						refreshLayout.g();
						refreshLayout.h();
					}
				});

	}
}
