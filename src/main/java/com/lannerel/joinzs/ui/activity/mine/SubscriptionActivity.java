/*
 * Lets the user view, add and remove subscribed industry labels. On start it fetches the
 * subscribed labels into a FlowLayout header and the unsubscribed labels into a four-column grid
 * below it. Tapping a grid item outside edit mode subscribes that label at once and moves it into
 * the flow layout. In edit mode, deleting a tag in the flow layout puts it back at the top of the
 * grid and records its id. Those ids are sent in one unsubscribe request when editing ends. When
 * the launch extra type is 1, each subscription change is also posted on EventBus.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.model.Lable;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.SubscriptionAdapter;
import com.lannerel.joinzs.utils.LogUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.TagStyleUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydeep.flowlibrarylib.FlowLayout;
import com.cydeep.flowlibrarylib.Tag;
import com.cydeep.flowlibrarylib.listener.OnTagClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubscriptionActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private View headerView;
    private TextView tagMySort;
    private TextView tagDragTips;
    private TextView tagEdit;
    private FlowLayout flowLayout;

    /**
     * Read from the launch extras, 0 when absent; only the value 1 makes subscribe and unsubscribe
     * results post an EventBus message.
     */
    private int type;
    /**
     * True between the edit label's first and second tap; while true, grid taps are ignored and
     * flow-layout deletions are only collected.
     */
    private boolean isEditing = false;
    /**
     * Both tag lists are replaced wholesale by the load callbacks, so any code holding the old
     * list reference will not see the new data.
     */
    private List<Tag> subscribedTags;
    private List<Tag> unsubscribedTags;
    /**
     * Ids of tags deleted during the current edit session; it is cleared on entering edit mode and
     * sent on leaving it.
     */
    private List<String> selectedIds;
    private SubscriptionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscription;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.color_WHITE)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initContent() {
        Bundle bundleExtra = getIntent().getExtras();
        // Without extras the activity shows an error toast and finishes, and super.initContent is
        // not called.
        if (null != bundleExtra) {
            type = bundleExtra.getInt("type", 0);
            super.initContent();
        } else {
            ToastUtils.showToast(SubscriptionActivity.this, "数据异常");
            finish();
        }

    }

    @Override
    protected void initWidget() {
        // Empty lists exist before initData hands unsubscribedTags to the adapter, so the grid
        // starts empty rather than null.
        subscribedTags = new ArrayList<>();
        unsubscribedTags = new ArrayList<>();
        selectedIds = new ArrayList<>();
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(R.string.choose_industry);

        // The header is inflated without a parent and added to the adapter, so the flow layout of
        // subscribed tags scrolls together with the grid.
        headerView = getLayoutInflater().inflate(R.layout.header_subscription, null);
        tagMySort = headerView.findViewById(R.id.tag_my_sort);
        tagDragTips = headerView.findViewById(R.id.tag_drag_tips);
        tagEdit = headerView.findViewById(R.id.tag_edit);
        tagEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit label's own text is the mode flag shown to the user: tapping it with
                // the edit text enters edit mode, and tapping it with the other text leaves.
                if (tagEdit.getText().toString().equals("编辑")) { // 进入编辑图标分类的状态
                    selectedIds.clear(); // 清空待取消订阅的标签id

                    // The select button is reset here so edit styling does not mix with the
                    // selected style; leaving edit mode restores that style.
                    if (null != flowLayout.getSelectButton()) {
                        // 当前有选中点标签，则恢复其未选中状态
                        TagStyleUtils.applyUnselectedStyle(flowLayout.getSelectButton());
                    }
                    isEditing = true;
                    tagEdit.setText("完成");
                    enterEditMode();
                } else { // 退出编辑图标分类的状态
                    // Leaving edit mode needs the network because it may send the unsubscribe
                    // request; offline, the screen stays in edit mode and shows a toast instead.
                    if (NetworkUtils.isNetworkConnected(SubscriptionActivity.this)) {
                        isEditing = false;

                        if (null != flowLayout.getSelectButton()) {
                            // 当前有选中点标签，则恢复其选中状态
                            TagStyleUtils.applySelectedStyle(flowLayout.getSelectButton());
                        }
                        tagMySort.setText("我的订阅");
                        tagEdit.setText("编辑");
                        exitEditMode();

                        // If nothing was deleted during the session, no request is made.
                        if (selectedIds.size() > 0) { // 有待取消订阅的标签
                            unsubscribeSelected();
                        }
                    } else {
                        ToastUtils.showToast(SubscriptionActivity.this,
                                getString(R.string.network_is_not_connected));
                    }
                }
            }
        });
        // flowLayout is assigned after the edit listener is created; the listener only reads the
        // field when clicked, by which time it is set.
        flowLayout = headerView.findViewById(R.id.flowlayout);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerview.setLayoutManager(layoutManager);
        // The adapter is given the same unsubscribedTags list object, so notifyDataSetChanged
        // alone reflects in-place adds and removes.
        adapter = new SubscriptionAdapter(R.layout.item_subscription, unsubscribedTags);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                recyclerview.setClickable(false);
                // In edit mode a grid tap is swallowed so a subscription cannot happen while
                // deletions are pending.
                if (false == isEditing) {
                    if (NetworkUtils.isNetworkConnected(SubscriptionActivity.this)) {
                        subscribeLabel(position);
                    } else {
                        ToastUtils.showToast(SubscriptionActivity.this,
                                getString(R.string.network_is_not_connected));
                    }
                }
            }
        });
        recyclerview.setAdapter(adapter);
        adapter.addHeaderView(headerView);

        tagEdit.setVisibility(View.VISIBLE);

        // Both lists load independently, and each callback fills its own view whatever order the
        // responses come in.
        if (NetworkUtils.isNetworkConnected(this)) {
            loadSubscribedLabels();
            loadUnsubscribedLabels();
        } else {
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
        }

    }

    @Override
    protected void initListener() {
        // Relies on flowLayout having been set in initData; otherwise this line throws
        // NullPointerException.
        flowLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(Tag tag) {
                // Plain taps on a subscribed tag do nothing on this screen.
                return;
            }

            // A deleted tag is inserted at index 0 so it shows first in the grid, and its id waits
            // in selectedIds until editing ends; nothing is sent yet.
            @Override
            public void onTagDelete(Tag tag) {
                // 将当前点击的删除键所对应的标签显示在未订阅列表最前面
                selectedIds.add(tag.id);
                unsubscribedTags.add(0, tag);
                adapter.notifyDataSetChanged();
            }
        });
    }

    // 显示已订阅的图标分类
    private void showSubscribedTags() {
        // setTags replaces the flow layout's contents with the freshly loaded list.
        flowLayout.setTags(subscribedTags);
    }

    // 刷新未订阅的图标分类
    private void refreshUnsubscribedTags() {
        adapter.notifyDataSetChanged();
    }

    /**
     * startEditing and setIsEdit(true) are always called together, and exitEditMode calls their
     * reverses.
     */
    private void enterEditMode() {
        flowLayout.startEditing();

        flowLayout.setIsEdit(true);
    }

    private void exitEditMode() {
        flowLayout.stopEditing();
        flowLayout.setIsEdit(false);
    }

    // 请求已订阅的图标分类
    private void loadSubscribedLabels() {
        final String token = JsonParams.getAppToken(this);

        // The token is passed to a under the key "token"; the same pattern is used by every
        // request in this class.
        PostRequest<LzyResponse<List<Lable>>> request = OkGo.<LzyResponse<List<Lable>>>b(
                "https://test.backend.example/gemini-api/api/subscribe/getSubscribeLable")
                .a("token", token);
        request.a(new DialogCallback<LzyResponse<List<Lable>>>(this) {
            @Override
            public void b(Response<LzyResponse<List<Lable>>> response) {
                List<Lable> data = JsonParams.getResult(response.a());
                // toTags builds a new list, so the flow layout is filled from fresh Tag objects
                // with state 0.
                subscribedTags = toTags(data);
                showSubscribedTags();
            }
        });
    }

    // 请求未订阅的图标分类
    private void loadUnsubscribedLabels() {
        final String token = JsonParams.getAppToken(this);

        PostRequest<LzyResponse<List<Lable>>> request = OkGo.<LzyResponse<List<Lable>>>b(
                "https://test.backend.example/gemini-api/api/subscribe/getUnsubscribeLable")
                .a("token", token);
        request.a(new DialogCallback<LzyResponse<List<Lable>>>(this) {
            @Override
            public void b(Response<LzyResponse<List<Lable>>> response) {
                List<Lable> data = JsonParams.getResult(response.a());
                unsubscribedTags = toTags(data);
                // setNewData hands the new list to the adapter, because the field now points at a
                // different list than the one given in initData.
                adapter.setNewData(unsubscribedTags);
                refreshUnsubscribedTags();
            }
        });
    }

    // 点击订阅
    private void subscribeLabel(final int position) {
        final List<String> ids = new ArrayList<>();
        // The tag and position are captured now, so the callback adds and removes this exact item;
        // for a tag with id "7", ids becomes ["7"].
        final Tag tag = unsubscribedTags.get(position);
        ids.add(tag.id);

        final String token = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        // The params map holds the key "ids" with a one-element list, serialised to JSON by
        // JsonParams.toJsonBody.
        params.put("ids", ids);
        final String json = JsonParams.toJsonBody(params);

        PostRequest<LzyResponse<NullModel>> request = OkGo.<LzyResponse<NullModel>>b(
                "https://test.backend.example/gemini-api/api/subscribe/subscribeLableById")
                .a(json)
                .a("token", token);
        request.a(new DialogCallback<LzyResponse<NullModel>>(this) {
            @Override
            public void b(Response<LzyResponse<NullModel>> response) {
                // The tag is added with the current isEditing, so a label subscribed while editing
                // appears in the matching edit state.
                flowLayout.addTag(tag, isEditing);

                // The item is removed by the position captured at tap time, then the grid is
                // redrawn.
                unsubscribedTags.remove(position);
                adapter.notifyDataSetChanged();
                // The event carries the code 3 and the same ids list that was sent to the server.
                if (type == 1) {
                    // 发布订阅变化事件
                    EventBus.getDefault().post(new EventBusMessage(3, ids));
                }
            }
        });

    }

    // 取消选中的图标分类
    private void unsubscribeSelected() {
        final String token = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids", selectedIds);
        // A copy is taken because selectedIds is cleared on the next edit session, while the event
        // posted in the callback must keep this batch's ids.
        final List<String> ids = new ArrayList<>(selectedIds);
        final String json = JsonParams.toJsonBody(params);

        PostRequest<LzyResponse<NullModel>> request = OkGo.<LzyResponse<NullModel>>b(
                "https://test.backend.example/gemini-api/api/subscribe/unsubscribeLableById")
                .a(json)
                .a("token", token);
        request.a(new DialogCallback<LzyResponse<NullModel>>(this) {
            @Override
            public void b(Response<LzyResponse<NullModel>> response) {
                // Unlike subscribeLabel, this callback changes no views; the tags were already
                // moved locally when they were deleted.
                if (type == 1) {
                    // 发布订阅变化事件
                    EventBus.getDefault().post(new EventBusMessage(3, ids));
                }
                LogUtils.log("App:SubscriptionActivity", "取消订阅成功");
            }
        });
    }

    // 将网络请求的标签转化为FlowLayout批量生成标签的组件
    private List<Tag> toTags(List<Lable> data) {
        List<Tag> tags = new ArrayList<>();
        // data must be non-null, since data.size() throws on null; an empty list yields an empty
        // tag list.
        for (int i = 0; i < data.size(); i++) {
            Lable label = data.get(i);
            Tag tag = new Tag();
            tag.state = 0;
            tag.text = label.getName();
            // The numeric id becomes a string by concatenation, e.g. 42 gives "42", which is the
            // form stored in selectedIds and sent as ids.
            tag.id = "" + label.getId();
            tags.add(tag);
        }
        return tags;
    }
}
