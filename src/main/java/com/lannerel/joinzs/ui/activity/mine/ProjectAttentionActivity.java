/*
 * Lists the projects the user follows, loaded ten at a time from a paged POST endpoint into an
 * AttentionAdapter, with pull-to-refresh and load-more. initData sets up the list and fetches the
 * first page, and initListener registers the two gesture handlers. Each handler sets isRefresh
 * before calling loadData, and refresh also resets pageNumber. The response callback reads
 * isRefresh to decide whether to replace or append rows, then advances pageNumber, so these two
 * fields carry state from a gesture to its response.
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
import com.lannerel.joinzs.ui.adapter.AttentionAdapter;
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
 * 关注/收藏的项目
 */
public class ProjectAttentionActivity extends BaseActivity {
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	/**
	 * Page sent as current in the next request; it starts at 1 and advances only after a response
	 * whose result is not null.
	 */
	private int pageNumber = 1;
	private AttentionAdapter adapter;
	/**
	 * Starts as an empty list handed to the adapter; later pages go straight to the adapter, not
	 * into this field.
	 */
	private List<Project> projects;// 关注的项目

	@Override
	protected int getLayoutId() {
		return R.layout.activity_project_attention;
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
		toolbarTitle.setText(R.string.attention_collection_projects);
		LinearLayoutManager manager = new LinearLayoutManager(ProjectAttentionActivity.this);
		recyclerview.setLayoutManager(manager);
		adapter = new AttentionAdapter(ProjectAttentionActivity.this, R.layout.item_project, projects);
		recyclerview.setAdapter(adapter);
		// 设置空布局
		adapter.setEmptyView(R.layout.view_empty, recyclerview);
		if (NetworkUtils.isNetworkConnected(ProjectAttentionActivity.this)) {
			loadData();
		} else {
			ToastUtils.showToast(ProjectAttentionActivity.this, getString(R.string.network_is_not_connected));
		}
	}

	@Override
	protected void initListener() {
		// 设置下拉刷新
		refreshLayout.a(new d() {
			@Override
			public void a_(j refreshlayout) {
				if (NetworkUtils.isNetworkConnected(ProjectAttentionActivity.this)) {
					isRefresh = true;
					// Refresh starts again from page 1 and calls b(true), undoing the b(false)
					// that an empty page or the last page sets.
					pageNumber = 1;
					refreshLayout.b(true);
					loadData();
				} else {
					refreshLayout.g();
					ToastUtils.showToast(ProjectAttentionActivity.this, getString(R.string.network_is_not_connected));
				}
			}
		});
		// 设置加载更多
		refreshLayout.a(new b() {
			@Override
			public void a(j refreshlayout) {
				if (NetworkUtils.isNetworkConnected(ProjectAttentionActivity.this)) {
					// Load more keeps pageNumber, which already points one past the last page
					// received.
					isRefresh = false;
					loadData();
				} else {
					refreshlayout.i();
					ToastUtils.showToast(ProjectAttentionActivity.this, getString(R.string.network_is_not_connected));
				}
			}
		});
	}

	/**
	 * Starts true so the first load from initData replaces the empty list instead of appending to
	 * it.
	 */
	private boolean isRefresh = true;

	private void loadData() {
		String token = JsonParams.getAppToken(ProjectAttentionActivity.this);
		HashMap<String, Object> params = new HashMap<>();
		// The body is JSON with current set to pageNumber and size fixed at 10 rows per page.
		params.put("current", pageNumber);
		params.put("size", 10);
		String jsonBody = JsonParams.toJsonBody(params);
		((PostRequest) OkGo.post("https://test.backend.example/gemini-api/api/project/getAttentionProject")
				.a("token", token))
				.a(jsonBody)
				.execute(new DialogCallback<LzyResponse<ListData<Project>>>(ProjectAttentionActivity.this) {
					@Override
					public void b(Response<LzyResponse<ListData<Project>>> response) {
						// A null result leaves both the rows and pageNumber unchanged, so the next
						// load more asks for the same page again.
						ListData<Project> data = JsonParams.getResult(response.body());
						if (data != null) {
							List<Project> projects = data.getList();
							// A null or empty list appends no rows; on refresh it clears them.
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
							// Example: with totalPage 3, loads ask for pages 1, 2 and 3; after
							// page 3 this check matches, b(false) is called, and pageNumber
							// becomes 4.
							int totalPage = data.getTotalPage();
							if (pageNumber == totalPage) {
								// 已是最后一页
								refreshLayout.b(false);
							}
							pageNumber++;
						}
					}

					@Override
					public void onFinish() {
						// Runs once the request ends, whether it succeeded or failed, and calls
						// both g() and h() whichever gesture started it.
						super.onFinish();
						// 结束动画--完成一次刷新/加载
						refreshLayout.g();
						refreshLayout.h();
					}
				});
	}

}
