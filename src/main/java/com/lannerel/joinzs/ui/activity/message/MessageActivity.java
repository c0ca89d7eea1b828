/*
 * Runs a one-to-one chat screen on JMessageClient for the user named by the targetId and
 * targetAppKey extras. initContent finds or creates the conversation, and initData shows its
 * newest 18 messages through MessageAdapter. Sending text, picking images and incoming events all
 * change that adapter and are followed by a posted scroll to the last item. The event handlers
 * registered in onCreate filter by username and app key, so only this conversation's messages
 * reach the list. The conversation is entered in onResume and exited in onPause, and leaving the
 * screen also resets its unread count.
 */
package com.lannerel.joinzs.ui.activity.message;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.MessageAdapter;
import com.lannerel.joinzs.ui.view.PromptPopupWindow;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.lannerel.joinzs.utils.pickerimage.utils.ImagePickerUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 单聊界面
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private PromptPopupWindow callPopup;

    /**
     * Dials targetId as a phone number with ACTION_CALL, which needs CALL_PHONE. It is reachable
     * only from the popup that the ll_phone branch opens after requesting that permission.
     */
    private View.OnClickListener callListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + targetId));
            startActivity(intent);
            callPopup.hideWithAnimation(MessageActivity.this);
        }
    };

    /**
     * Shared by the call action and the image picker. Each one overwrites it just before starting
     * its activity.
     */
    private Intent intent;
    String targetId;
    String targetAppKey;

    /**
     * Mirrors whether llMore is visible. The iv_more branch flips both together so they stay in
     * step.
     */
    private boolean moreVisible = false;
    private List<Message> messages;

    private String convTitle;

    private MessageAdapter adapter;
    private Conversation conversation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_WHITE)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initContent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys default to empty strings rather than null, so the id-matching code in
            // the event handlers compares against "" in that case.
            convTitle = bundle.getString("conv_title", "");
            targetId = bundle.getString("targetId", "");
            targetAppKey = bundle.getString("targetAppKey", "");
            bundle.getString("draft", "");
            // A conversation not found locally is created, so a first chat with this user still
            // gets a conversation object for initData.
            conversation = JMessageClient.getSingleConversation(targetId, targetAppKey);
            if (conversation == null) {
                conversation = Conversation.createSingleConversation(targetId, targetAppKey);
            }
            super.initContent();
        } else {
            ToastUtils.showToast(MessageActivity.this, "数据异常");
            finish();
        }
    }

    @Override
    protected void initWidget() {
        messages = new ArrayList<>();
    }

    @Override
    protected void initData() {
        text.setText(R.string.conversation);
        toolbarTitle.setText(convTitle);
        if (conversation != null) {
            // Offset 0 and limit 18 select the newest messages. This list replaces the empty one
            // from initWidget, and it is the list the adapter wraps.
            messages = conversation.getMessagesFromNewest(0, 18);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerview.setLayoutManager(linearLayoutManager);
            adapter = new MessageAdapter(this, conversation, messages);
            recyclerview.setAdapter(adapter);
            scrollToBottom();
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.a(new d() {
            @Override
            public void a_(j refreshLayout) {
                // Pulling down hands the fetching of older messages to adapter.loadHistory. This
                // activity keeps no history paging state of its own.
                refreshLayout.d(500);
                adapter.loadHistory();
            }
        });

        // Starts unclickable because the field starts empty. The watcher below keeps clickability
        // and background in step with the trimmed text.
        tvSend.setClickable(false);
        etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = etMsg.getText().toString().trim();
                // Because of the trim, input of only spaces such as "   " gives length 0 and keeps
                // the button disabled.
                if (content.length() == 0) {
                    tvSend.setBackgroundResource(R.drawable.bg_tv_send_msg_n);
                    tvSend.setClickable(false);
                } else {
                    tvSend.setBackgroundResource(R.drawable.bg_tv_send_msg_s);
                    tvSend.setClickable(true);
                }
            }
        });

    }

    @OnClick({R.id.iv_more, R.id.tv_send, R.id.ll_photo, R.id.ll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                String content = etMsg.getText().toString().trim();
                // The text is trimmed before this check, as in the watcher, so sent text never
                // carries leading or trailing whitespace.
                if (StringUtils.isNotEmpty(content)) {
                    sendTextMessage(content);
                }
                break;
            case R.id.iv_more:
                if (moreVisible) {
                    llMore.setVisibility(View.GONE);
                    moreVisible = false;
                } else {
                    llMore.setVisibility(View.VISIBLE);
                    moreVisible = true;
                }
                break;
            case R.id.ll_photo:
                // The gallery opens only through the first runnable, after the storage permission
                // request, and the second runnable is empty. The pick comes back to
                // onActivityResult under request code 102.
                requestPermission(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new
                        Runnable() {
                            @Override
                            public void run() {
                                intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, 102);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                break;
            case R.id.ll_phone:
                // The call prompt appears only through requestPermission's first runnable for
                // CALL_PHONE, which the ACTION_CALL in callListener depends on.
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
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return for code 102, the gallery request from the ll_photo branch, is
        // handled. Cancellations, other codes and null data are ignored.
        if (resultCode == RESULT_OK && requestCode == 102) {
            if (data != null) {
                handleImagePick(data);
            }
        }
    }

    private void handleImagePick(Intent data) {
        // 当选择图片返回时，会回调此方法，在此方法中处理
        ImagePickerUtils.handlePickResult(this, data, new ImagePickerUtils.PickCallback() {
            @Override
            public void onPicked(File file, boolean isOrigin) {
                // The image content is built asynchronously. A responseCode of 0 is the only case
                // that creates a message, and any other code drops the picked image without
                // notice.
                ImageContent.createImageContentAsync(file, new ImageContent
                        .CreateImageContentCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseDesc, ImageContent content) {
                        if (responseCode == 0) {
                            // The created message's id is passed to addMessage, which adds it
                            // to the adapter and scrolls.
                            Message message = conversation.createSendMessage(content);
                            addMessage(message.getId());
                        }
                    }

                });

            }
        });
    }

    /**
     * Looks the message up by id in the adapter and then scrolls. It does nothing until initData
     * has created the adapter.
     */
    private void addMessage(int mId) {
        if (adapter != null) {
            adapter.addMessageById(mId);
            scrollToBottom();
        }
    }

    private void showCallDialog() {
        // Tapping the phone option while the prompt is showing hides it, so a second popup is
        // never stacked on top.
        if (callPopup != null && callPopup.isShowing()) {
            callPopup.hideWithAnimation(MessageActivity.this);
        } else {
            callPopup = new PromptPopupWindow(MessageActivity.this, "是否拨打电话?", "确认", callListener);
            setLayoutInScreen(callPopup, true);
            // The popup is placed at the bottom centre, with the layout_activity view as its
            // anchor.
            callPopup.showAtLocation((View) findViewById(R.id.layout_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 文本消息
     */
    private void sendTextMessage(String msgContent) {
        // The scroll is posted, so it runs after appendMessage below has finished and lands on the
        // new last item.
        scrollToBottomAfterLayout();
        TextContent textContent = new TextContent(msgContent);
        Message message = conversation.createSendMessage(textContent);
        MessageSendingOptions options = new MessageSendingOptions();
        // Read receipts are requested here so that the receipt-status handler further down has
        // counts to update for this message.
        options.setNeedReadReceipt(true);
        JMessageClient.sendMessage(message, options);
        adapter.appendMessage(message);
        // Clearing the field fires the watcher, which returns the send button to its disabled look
        // and state.
        etMsg.setText("");
    }

    private void scrollToBottom() {
        // The post delays the scroll until the caller's adapter change has been made, so
        // getItemCount includes the new item. With an empty list, position -1 is requested, and
        // any exception from the scroll is caught and printed.
        recyclerview.clearFocus();
        recyclerview.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    try {
                        recyclerview.smoothScrollToPosition(adapter.getItemCount() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    private void scrollToBottomAfterLayout() {
        // Unlike scrollToBottom, this forces a layout pass and then jumps to the end without
        // animation.
        recyclerview.requestLayout();
        recyclerview.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    try {
                        recyclerview.scrollToPosition(adapter.getItemCount() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 消息接收
     */
    public void onEvent(MessageEvent event) {
        final Message message = event.getMessage();
        // All filtering and adapter changes run inside runOnUiThread, because the adapter and
        // RecyclerView must be touched on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (message.getTargetType() == ConversationType.single) {
                    UserInfo userInfo = (UserInfo) message.getTargetInfo();
                    String targetId = userInfo.getUserName();
                    String appKey = userInfo.getAppKey();
                    // Both the username and the app key must match this chat's partner. A message
                    // from any other single chat is ignored.
                    if (targetId.equals(MessageActivity.this.targetId) && appKey.equals(MessageActivity.this.targetAppKey)) {
                        if (adapter != null) {
                            Message lastMessage = adapter.getLastMessage();
                            // If the incoming id equals the last shown id, for example both 42,
                            // the message is already listed, so the rows are only redrawn instead
                            // of adding it twice.
                            if (lastMessage != null && message.getId() == lastMessage.getId()) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.addMessage(message);
                            }
                            scrollToBottom();
                        }
                    }
                }
            }
        });
    }

    /**
     * 消息撤回
     *
     * @param event 撤回的消息事件
     */
    public void onEventMainThread(MessageRetractEvent event) {

    }

    /**
     * 离线消息
     */
    public void onEvent(OfflineMessageEvent event) {
        // Unlike the handler above, these checks run on the calling thread, and only the adapter
        // change is moved to the UI thread.
        Conversation conv = event.getConversation();
        if (conv.getType().equals(ConversationType.single)) {
            UserInfo userInfo = (UserInfo) conv.getTargetInfo();
            String targetId = userInfo.getUserName();
            String appKey = userInfo.getAppKey();
            if (targetId.equals(this.targetId) && appKey.equals(this.targetAppKey)) {
                final List<Message> newMessages = event.getOfflineMessageList();
                if (newMessages != null && newMessages.size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // scrollToBottom posts its scroll, so even though it is called first,
                            // it runs after addMessages in this runnable and reaches the last
                            // offline message.
                            scrollToBottom();
                            if (adapter != null) {
                                adapter.addMessages(newMessages);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Each meta carries a server message id and its remaining unreceipted count, and the adapter
     * applies that count to the matching message. Nothing happens before the adapter exists.
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> metas = event.getMessageReceiptMetas();
        for (MessageReceiptStatusChangeEvent.MessageReceiptMeta meta : metas) {
            long serverMsgId = meta.getServerMsgId();
            int unReceiptCnt = meta.getUnReceiptCnt();
            if (adapter != null) {
                adapter.updateUnreceiptCount(serverMsgId, unReceiptCnt);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the onEvent and onEventMainThread methods receive client events.
        // onDestroy undoes it, so the two calls must stay paired.
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    protected void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Going to the background exits the conversation, and onResume enters it again.
        JMessageClient.exitConversation();
    }

    @Override
    protected void onResume() {
        // Reads the raw extra, which is null when absent, so no conversation is entered for a
        // missing id. Unlike initContent, there is no empty-string default here.
        String intentTargetId = getIntent().getStringExtra("targetId");
        if (intentTargetId != null) {
            String targetAppKey = getIntent().getStringExtra("targetAppKey");
            JMessageClient.enterSingleConversation(intentTargetId, targetAppKey);
        }
        if (adapter != null) {
            // Redraws every row each time the screen returns to the foreground.
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open call prompt and consumes the key, so the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && callPopup != null && callPopup.isShowing()) {
            callPopup.hideWithAnimation(MessageActivity.this);
            return true;
        }
        // Runs only for the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onLeaveConversation();
        }
        // Any key that is not consumed above, back included, goes to the default handling after
        // the conversation cleanup.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackClick(View v) {
        // The toolbar back path runs the same cleanup as the back key before the base handling.
        onLeaveConversation();
        super.onBackClick(v);
    }

    private void onLeaveConversation() {
        if (conversation != null) {
            // The user has had these messages on screen, so the unread count is cleared before
            // leaving.
            conversation.resetUnreadCount();
        }
        JMessageClient.exitConversation();
    }

}
