/*
 * Shows a help screen: a header with a chat-app shortcut and a phone-call option, then a list of
 * expandable question-and-answer rows fetched page by page from a server, then a footer that opens
 * the feedback screen. initData builds the adapter over the problems list, attaches the header and
 * footer and requests the first page. initListener wires the pull and load-more gestures, which
 * set page and isRefreshing before calling requestProblems. The request callback reads
 * isRefreshing to decide whether to replace or append rows, then advances page. A call needs the
 * CALL_PHONE permission and a confirmation popup, and the back key closes that popup first.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.Answer;
import com.lannerel.joinzs.model.ListProblem;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.Problem;
import com.lannerel.joinzs.model.Question;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.FAQAdapter;
import com.lannerel.joinzs.ui.view.PromptPopupWindow;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallCenterActivity extends BaseActivity {

	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	private FAQAdapter adapter;
	/**
	 * Next page to request, starting at 1. Pull-to-refresh resets it to 1, and each response that
	 * yields a result advances it, so after page 1 of 3 loads it is 2 for the next load-more.
	 */
	private int page = 1;
	/**
	 * Only the initial backing list given to the adapter; later responses go through setNewData or
	 * addData.
	 */
	private List<MultiItemEntity> problems;
	private View footerView;
	private View headerView;
	private Intent intent;
	/**
	 * True makes the next response replace the rows and false appends them; it starts true so the
	 * first load from initData replaces.
	 */
	private boolean isRefreshing = true;
	private PromptPopupWindow confirmDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_call_center;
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
		// Created here so initData can hand the adapter a non-null list.
		problems = new ArrayList<>();
	}

	@Override
	protected void initData() {
		toolbarTitle.setText(R.string.help_center);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerview.setLayoutManager(layoutManager);
		adapter = new FAQAdapter(problems);
		recyclerview.setAdapter(adapter);
		headerView = getLayoutInflater().inflate(R.layout.header_callcenter, null);
		headerView.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//打开微信
				intent = new Intent(CallCenterActivity.this, OpenWechatActivity.class);
				startActivity(intent);
			}
		});
		headerView.findViewById(R.id.ll_phone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// showCallDialog runs only once CALL_PHONE is granted; the denial runnable does
				// nothing.
				requestPermission(1, new String[]{Manifest.permission.CALL_PHONE}, new Runnable() {
					@Override
					public void run() {
						showCallDialog();
					}
				}, new Runnable() {
					@Override
					public void run() {

					}
				});
			}
		});
		footerView = getLayoutInflater().inflate(R.layout.footer_callcenter, null);
		footerView.findViewById(R.id.ll_feedback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转到意见反馈界面
				intent = new Intent(CallCenterActivity.this, FeedBackActivity.class);
				startActivity(intent);
			}
		});
		// Header and footer are held apart from the adapter's data, so replacing the rows keeps
		// them around the questions.
		adapter.addHeaderView(headerView);
		adapter.addFooterView(footerView);
		// With no connection the first page is never requested, and the list stays empty until a
		// pull-to-refresh succeeds.
		if (NetworkUtils.isNetworkConnected(this)) {
			requestProblems();
		} else {
			ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
		}
	}

	@Override
	protected void initListener() {
		refreshLayout.a(new d() {
			@Override
			public void a_(j refreshLayout) {
				if (NetworkUtils.isNetworkConnected(CallCenterActivity.this)) {
					//下拉刷新
					isRefreshing = true;
					page = 1;
					CallCenterActivity.this.refreshLayout.b(true);
					requestProblems();
				} else {
					CallCenterActivity.this.refreshLayout.g();
					ToastUtils.showToast(CallCenterActivity.this, getString(R.string.network_is_not_connected));
				}
			}
		});
		refreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
			@Override
			public void a(j refreshLayout) {
				// Load-more keeps page as it is, because it already points past the last page
				// loaded.
				if (NetworkUtils.isNetworkConnected(CallCenterActivity.this)) {
					//上拉加载更多
					isRefreshing = false;
					requestProblems();
				} else {
					refreshLayout.i();
					ToastUtils.showToast(CallCenterActivity.this, getString(R.string.network_is_not_connected));
				}
			}
		});
	}

	//拨打电话确认弹窗
	private void showCallDialog() {
		// Works as a toggle: calling it while the popup shows hides it instead of opening a second
		// one.
		if (null != confirmDialog && confirmDialog.isShowing()) {
			confirmDialog.hideWithAnimation(this);
		} else {
			confirmDialog = new PromptPopupWindow(this, "是否拨打电话?", "确认", callClickListener);

			setLayoutInScreen(confirmDialog, true);
			confirmDialog.showAtLocation((View) findViewById(R.id.layout_activity),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * Confirm action of the popup: it places the call directly with ACTION_CALL, which is why
	 * CALL_PHONE is requested first, then hides the popup.
	 */
	private View.OnClickListener callClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
			startActivity(intent);
			confirmDialog.hideWithAnimation(CallCenterActivity.this);
		}
	};

	/**
	 * Posts the page number, a page size of 10 and type 3 as a JSON body with the app token
	 * header. onFinish runs after success and after failure, so both refresh-layout calls there
	 * run either way.
	 */
	private void requestProblems() {
		String token = JsonParams.getAppToken(this);
		Map<String, Object> objectMap = new HashMap<>();
		objectMap.put("current", page);
		objectMap.put("size", 10);
		objectMap.put("type", 3);
		String jsonBody = JsonParams.toJsonBody(objectMap);
		PostRequest<LzyResponse<ListProblem<Problem>>> postRequest = OkGo.<LzyResponse<ListProblem<Problem>>>post("https://test.app.example/gemini-api/api/feedback/getCommonProblems")
				.headers("token", token)
				.upJson(jsonBody);
		postRequest.execute(new DialogCallback<LzyResponse<ListProblem<Problem>>>(this) {
			@Override
			public void onSuccess(Response<LzyResponse<ListProblem<Problem>>> response) {
				//解析返回结果
				ListProblem<Problem> listProblem = JsonParams.getResult(response.body());
				if (null != listProblem) {
					List<Problem> records = listProblem.getRecords();
					// A null or empty page clears the list only during a refresh; on load-more the
					// rows already shown are kept.
					if (null != records && records.size() > 0) {
						//拼装问题list
						List<MultiItemEntity> problems = convertProblems(records);
						if (isRefreshing) {
							adapter.setNewData(problems);
						} else {
							adapter.addData(problems);
						}
					} else {
						//返回空数据,记为无更多数据
						if (isRefreshing) {
							adapter.setNewData(new ArrayList<MultiItemEntity>());
						}
						refreshLayout.b(false);
					}
					int pages = listProblem.getPages();
					// Example: pages is 3 and this response was for page 3, so the layout gets the
					// same false call as for an empty page, and page still moves on to 4.
					if (page == pages) {
						//返回无更多数据
						refreshLayout.b(false);
					}
					// This runs even when records were empty, but only when the body yields a
					// result; a null result leaves page unchanged, so the same page is asked for
					// again.
					page++;
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				refreshLayout.g();
				refreshLayout.h();
			}
		});
	}

	/**
	 * Wraps each record as a question item holding a single answer sub-item, in the order the
	 * server returned them.
	 */
	private List<MultiItemEntity> convertProblems(List<Problem> problemList) {
		List<MultiItemEntity> problems = new ArrayList<>();
		for (int i = 0; i < problemList.size(); i++) {
			String ques = problemList.get(i).getProblem();
			String ans = problemList.get(i).getSolution();
			Question question = new Question(ques);
			Answer answer = new Answer(ans);
			question.addSubItem(answer);
			problems.add(question);
		}
		return problems;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key release is handled, so a back press while the call popup is open closes it
		// and consumes the event instead of leaving the screen.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {// 监听系统返回键
			//如果在弹窗的时候，按返回键弹窗消失,不关闭activity
			if (null != confirmDialog && confirmDialog.isShowing()) {
				confirmDialog.hideWithAnimation(this);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
