/*
 * Shows the chat conversation list under a header of four rows, each of which opens another
 * screen. loadConversations gets conversations from JMessageClient and sorts them. It pulls out
 * the ones with a non-empty extra and the ones whose target id is feedback_Android, then puts back
 * only the first group, sorted in its own order, at the head of the list. initView hands that list
 * to MessagesAdapter. Chat events either post a conversation to MessageHandler on the main looper,
 * which passes it to the adapter, or change the adapter directly. An EventBus message of type 12
 * rebuilds the list, and every incoming message posts the unread total as type 11.
 */
package com.lannerel.joinzs.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.Event;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.model.SortConvList;
import com.lannerel.joinzs.model.SortTopConvList;
import com.lannerel.joinzs.ui.activity.message.AnnouncementActivity;
import com.lannerel.joinzs.ui.activity.message.MessageActivity;
import com.lannerel.joinzs.ui.activity.message.ProjectCommentActivity;
import com.lannerel.joinzs.ui.activity.mine.ProjectAttentionActivity;
import com.lannerel.joinzs.ui.activity.mine.ProjectOrderLockActivity;
import com.lannerel.joinzs.ui.adapter.MessagesAdapter;
import com.lannerel.joinzs.utils.StringUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：消息 --》首页
 */

public class MsgFragment extends BaseFragment implements View.OnClickListener {
    /**
     * What-code for MessageHandler: msg.obj is a Conversation passed to
     * MessagesAdapter.addConversation, and it is ignored when null.
     */
    private static final int UI_REFRESH_MESSAGE = 0x3000;
    /**
     * What-code for MessageHandler that passes msg.obj to MessagesAdapter.appendConversation.
     */
    private static final int UI_ADD_MESSAGE = 0x3002;

    /**
     * Filled by MsgFragment_ViewBinding from the inflated layout, and set back to null on unbind.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Null until initView runs, which is why the event handlers test it before use.
     */
    private MessagesAdapter messagesAdapter;
    /**
     * Activity captured in onCreate, used for runOnUiThread and for opening MessageActivity from a
     * notification click.
     */
    private Activity hostActivity;
    /**
     * Reference given to the adapter in initView; loadConversations replaces it with a new list,
     * so a later reload reaches the adapter only through setNewData.
     */
    private List<Conversation> conversations;
    /**
     * Created in onCreate, before views or adapter exist; posts made before the adapter is built
     * are dropped by the null check in handleMessage.
     */
    private MessageHandler handler;
    /**
     * Shared by every branch of onClick and overwritten on each tap.
     */
    private Intent intent;
    private View headerView;
    private LinearLayout commentsLayout, attentionLayout, orderLayout, newsLayout;

    // 存放置顶的会话
    List<Conversation> topConversations = new ArrayList<>();
    // 存放extra不为空的会话
    List<Conversation> extraConversations = new ArrayList<>();
    // 存放意见反馈的会话
    List<Conversation> feedbackConversations = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();

        // handleMessage runs on the main thread, so the adapter is only changed there.
        handler = new MsgFragment.MessageHandler(Looper.getMainLooper());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.color_WHITE).init();
    }

    @Override
    protected void initData() {
        conversations = new ArrayList<>();
        // 加载会话数据
        loadConversations();
    }

    /**
     * 加载会话
     */
    private void loadConversations() {
        // Clears the old list and the three helper fields, which are reused on every call; without
        // this, repeated loads would pile up duplicate top and feedback entries.
        if (conversations != null) {
            conversations.clear();
        }
        extraConversations.clear();
        topConversations.clear();
        feedbackConversations.clear();
        // Replaces the reference rather than filling the old list, and everything below works on
        // this new list.
        conversations = JMessageClient.getConversationList();
        if (conversations != null && conversations.size() > 0) {
            SortConvList sortConvList = new SortConvList();
            // SortConvList sets the base order, before the top group is split off.
            Collections.sort(conversations, sortConvList);
            // One conversation can enter both helper lists when it targets feedback_Android and
            // also has an extra.
            for (Conversation conversation : conversations) {
                // 1.提取意见反馈会话(id为feedback_Android)
                if (conversation.getTargetId().equals("feedback_Android")) {
                    feedbackConversations.add(conversation);
                }
                // 2.获取extra不为空的会话
                if (!TextUtils.isEmpty(conversation.getExtra())) {
                    extraConversations.add(conversation);
                }
            }
            // The top group is exactly the conversations with a non-empty extra, so a feedback
            // conversation that has an extra comes back at the head.
            topConversations.addAll(extraConversations);
            // 3.从列表中移除置顶会话和意见反馈会话
            conversations.removeAll(extraConversations);
            // Removes the feedback conversations that are still in the list, which are only those
            // without an extra.
            conversations.removeAll(feedbackConversations);
        }

        // 4.置顶会话排序
        if (topConversations != null && topConversations.size() > 0) {
            SortTopConvList sortTopConvList = new SortTopConvList();
            Collections.sort(topConversations, sortTopConvList);
            // 5.将置顶会话按顺序插入至会话列表的最上面
            int index = 0;
            // Inserting at 0, 1, 2… keeps the sorted order: top [A, B] with rest [C, D] gives [A,
            // B, C, D].
            for (Conversation conv : topConversations) {
                conversations.add(index, conv);
                index++;
            }
        }
    }

    @Override
    protected void initView() {
        toolbarTitle.setText(R.string.tab_msg);

        // Inflated with no parent, and attached only through addHeaderView below.
        headerView = getLayoutInflater().inflate(R.layout.header_messgae, null);

        commentsLayout = headerView.findViewById(R.id.ll_comments);
        commentsLayout.setOnClickListener(this);
        attentionLayout = headerView.findViewById(R.id.ll_attention);
        attentionLayout.setOnClickListener(this);
        orderLayout = headerView.findViewById(R.id.ll_order);
        orderLayout.setOnClickListener(this);
        newsLayout = headerView.findViewById(R.id.ll_news);
        newsLayout.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);

        // messages
        messagesAdapter = new MessagesAdapter(getActivity(), R.layout.item_conv_list, conversations);
        recyclerview.setAdapter(messagesAdapter);

        messagesAdapter.addHeaderView(headerView); // 为recycleview增加headerview
    }

    @Override
    public void onClick(View v) {
        // Each header row opens its own screen and passes no extras, except the order row, which
        // sends type 0.
        switch (v.getId()) {
            case R.id.ll_comments:
                intent = new Intent(getActivity(), ProjectCommentActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_attention:
                intent = new Intent(getActivity(), ProjectAttentionActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_order:
                intent = new Intent(getActivity(), ProjectOrderLockActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.ll_news:
                intent = new Intent(getActivity(), AnnouncementActivity.class);
                startActivity(intent);
                break;

        }
    }

    private class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UI_REFRESH_MESSAGE:
                    Conversation conversation = (Conversation) msg.obj;
                    if (messagesAdapter != null && conversation != null) {
                        messagesAdapter.addConversation(conversation);
                    }
                    break;
                case UI_ADD_MESSAGE:
                    Conversation newConversation = (Conversation) msg.obj;
                    messagesAdapter.appendConversation(newConversation);
                    break;
            }
        }
    }

    @Override
    public void onEvent(MessageEvent event) {
        // Counts unread messages across all conversations and posts the count for every message,
        // group messages included; only single chats go on to the list update.
        int count = JMessageClient.getAllUnReadMsgCount();
        //发送未读消息数量
        EventBus.getDefault().post(new EventBusMessage(11, count));
        final Message message = event.getMessage();
        if (message.getTargetType() == ConversationType.single) {
            final UserInfo userInfo = (UserInfo) message.getTargetInfo();
            // Finds the local conversation from the sender's user name and app key; nothing is
            // refreshed if none exists yet.
            Conversation singleConversation = JMessageClient.getSingleConversation(
                    userInfo.getUserName(), userInfo.getAppKey());
            if (null != singleConversation && null != messagesAdapter) {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 头像为空时获取头像
                        if ((TextUtils.isEmpty(userInfo.getAvatar()))) {
                            userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                                @Override
                                public void gotResult(int status, String desc, Bitmap bitmap) {
                                    if (status == 0) {
                                        messagesAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                });
                //收到新消息后刷新消息列表
                handler.sendMessage(handler.obtainMessage(UI_REFRESH_MESSAGE, singleConversation));
            }
        }
    }

    //离线消息
    public void onEvent(OfflineMessageEvent event) {
        // Offline batches for feedback_Android are never pushed into the list, which matches
        // loadConversations leaving them out.
        Conversation conversation = event.getConversation();
        // 去除意见反馈的离线消息显示
        if (!conversation.getTargetId().equals("feedback_Android")) {
            handler.sendMessage(handler.obtainMessage(UI_REFRESH_MESSAGE, conversation));
        }
    }

    //当对方撤回消息时触发
    public void onEvent(MessageRetractEvent event) {
        // A retracted message refreshes its conversation with no feedback filter.
        Conversation conversation = event.getConversation();
        handler.sendMessage(handler.obtainMessage(UI_REFRESH_MESSAGE, conversation));
    }

    //当点击通知栏消息时触发的事件
    public void onEvent(NotificationClickEvent event) {
        Message msg = event.getMessage();
        // Group notifications are ignored; only single-chat notifications open a conversation
        // screen.
        if (msg.getTargetType() != ConversationType.single) {
            return;
        }
        UserInfo userInfo = (UserInfo) msg.getTargetInfo();
        String targetId = userInfo.getUserName();
        String appKey = userInfo.getAppKey();
        String title = userInfo.getNickname();
        // 用户名和AppKey都有效时打开会话
        if (StringUtils.isNotEmpty(targetId) && StringUtils.isNotEmpty(appKey)) {
            // The draft extra is always empty when opening from a notification. hostActivity is the
            // activity captured in onCreate.
            Intent intent = new Intent(hostActivity, MessageActivity.class);
            intent.putExtra("conv_title", title);
            intent.putExtra("targetId", targetId);
            intent.putExtra("targetAppKey", appKey);
            intent.putExtra("draft", "");
            hostActivity.startActivity(intent);
        }
    }

    //当消息已读和被接收时触发
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        // Redraws every row, because the event is not mapped to a single conversation here.
        if (messagesAdapter != null) {
            messagesAdapter.notifyDataSetChanged(); //刷新消息状态
        }
    }

    //会话事件
    public void onEventMainThread(Event event) {
        // Only three event types are handled and any other type falls through with no effect. A
        // non-empty draft is stored and its conversation refreshed; an empty draft removes the
        // stored one.
        switch (event.getType()) {
            //创建会话事件
            case createConversation:
                Conversation conversation = event.getConversation();
                if (conversation != null && messagesAdapter != null) {
                    // New conversations go to the top of the adapter, not to a position chosen by
                    // the sort used in loadConversations.
                    messagesAdapter.insertAtTop(conversation);
                }
                break;
            case deleteConversation:
                conversation = event.getConversation();
                if (conversation != null && messagesAdapter != null) {
                    messagesAdapter.removeConversation(conversation);
                }
                break;
            case draft:
                conversation = event.getConversation();
                String draft = event.getDraft();
                if (messagesAdapter != null) {
                    if (!TextUtils.isEmpty(draft)) {
                        messagesAdapter.putDraft(conversation, draft);
                        messagesAdapter.addConversation(conversation);
                    } else {
                        //去除草稿
                        messagesAdapter.removeDraft(conversation);
                    }
                }
                break;
        }
    }

    public void onEvent(ConversationRefreshEvent event) {
        final Conversation conversation = event.getConversation();
        // 去除意见反馈的在线消息显示
        if (!conversation.getTargetId().equals("feedback_Android")) {
            // Feedback conversations are skipped here as well; every other refresh is queued to
            // MessageHandler.
            handler.sendMessage(handler.obtainMessage(UI_REFRESH_MESSAGE, conversation));
            // 对离线消息的支持
            if (event.getReason().equals(ConversationRefreshEvent.Reason.UNREAD_CNT_UPDATED)) {
                handler.sendMessage(handler.obtainMessage(UI_REFRESH_MESSAGE, conversation));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messagesAdapter != null) {
            // Redraws every row on each resume, as long as initView has already built the adapter.
            messagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Queued refreshes are removed before super.onDestroy.
        EventBus.getDefault().unregister(this);
        // A null token removes every pending message and callback, so no queued conversation
        // reaches the adapter after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //会话置顶功能刷新
    public void refreshMessages() {
        if (messagesAdapter != null) {
            messagesAdapter.sortConversations();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(EventBusMessage event) {
        // Type 12 rebuilds the list from JMessageClient; setNewData is needed because
        // loadConversations replaced the conversations reference.
        if (event.getType() == 12) {
            //加载会话数据
            loadConversations();
            messagesAdapter.setNewData(conversations);
        }
    }
}
