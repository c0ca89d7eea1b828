package com.lannerel.joinzs.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.model.SortConvList;
import com.lannerel.joinzs.model.SortTopConvList;
import com.lannerel.joinzs.ui.activity.message.MessageActivity;
import com.lannerel.joinzs.ui.view.SwipeLayoutConv;
import com.lannerel.joinzs.utils.RelativeTimeFormatter;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话列表适配器
 */
public class MessagesAdapter extends BaseQuickAdapter {

    /**
     * Unsaved drafts keyed by conversation id. A non-empty entry replaces the last-message preview
     * in that row.
     */
    private Map<String, String> drafts = new HashMap<>();
    private Context context;
    /**
     * The list the adapter shows. sortConversations, addConversation and the other mutators
     * reorder it in place.
     */
    private List<Conversation> conversations;
    /**
     * Set on each bind of a single chat, then read again later in the same bind for the no-disturb
     * check.
     */
    private UserInfo singleUserInfo;
    private MessageHandler handler;
    private Intent messageIntent;
    private List<Conversation> allTopConversations = new ArrayList<>(); // 置顶会话
    private List<Conversation> topConversations = new ArrayList<>(); // 置顶后的会话

    /**
     * 实现抽象方法
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindConversation(helper, (Conversation) item);
    }

    public MessagesAdapter(Context context, int layoutResId, List<Conversation> conversations) {
        super(layoutResId, conversations);
        // Handler() binds to the looper of the thread that builds the adapter, so that thread
        // needs a looper.
        this.handler = new MessageHandler(this);
        this.context = context;
        this.conversations = conversations;
    }


    /**
     * Binds one row: preview text, time, avatar, unread indicator and click target.
     */
    protected void bindConversation(BaseViewHolder holder, final Conversation conversation) {
        holder.getLayoutPosition();
        //获取会话未读消息
        int allUnReadLength = JMessageClient.getAllUnReadMsgCount();
        // The total unread count is posted on every row bind, not only when it changes.
        EventBus.getDefault().post(new EventBusMessage(11, allUnReadLength));
        String draft = drafts.get(conversation.getId());
        // A draft takes priority over the latest message. That branch sets only the content text,
        // not the date.
        if (TextUtils.isEmpty(draft)) {
            Message latestMsg = conversation.getLatestMessage();
            if (latestMsg != null) {

                holder.setText(R.id.msg_item_date, new RelativeTimeFormatter(context, latestMsg.getCreateTime()).format());

                String content;
                //根据不同的消息显示不同的内容
                switch (latestMsg.getContentType()) {
                    case file:
                        if (!TextUtils.isEmpty(latestMsg.getContent().getStringExtra("video"))) {
                            content = context.getString(R.string.type_smallvideo);
                        } else {
                            content = context.getString(R.string.type_file);
                        }
                        break;
                    case image:
                        content = context.getString(R.string.type_picture);
                        break;
                    case voice:
                        content = context.getString(R.string.type_voice);
                        break;
                    case video:
                        content = context.getString(R.string.type_video);
                        break;
                    case location:
                        content = context.getString(R.string.type_location);
                        break;
                    case eventNotification:
                        content = context.getString(R.string.group_notification);
                        break;
                    case prompt:
                        content = ((PromptContent) latestMsg.getContent()).getPromptText();
                        break;
                    case custom:
                        // A missing blackList value is treated as false.
                        Boolean blackList = ((CustomContent) latestMsg.getContent()).getBooleanValue("blackList");
                        if (null != blackList && blackList) {
                            content = context.getString(R.string.jmui_server_803008);
                        } else {
                            content = context.getString(R.string.type_custom);
                        }
                        break;
                    // Any content type not listed above is read as TextContent.
                    default:
                        content = ((TextContent) latestMsg.getContent()).getText();
                }


                // An unreceipted count of zero adds the read tag. It does so only for single-chat
                // messages the current user sent, excluding prompts and chats whose target is the
                // current user.
                if (latestMsg.getUnreceiptCnt() == 0) {
                    if (latestMsg.getTargetType().equals(ConversationType.single)
                            && latestMsg.getDirect().equals(MessageDirect.send)
                            && !latestMsg.getContentType().equals(ContentType.prompt)
                            && !((UserInfo) latestMsg.getTargetInfo()).getUserName()
                            .equals(JMessageClient.getMyInfo().getUserName())) {
                        holder.setText(R.id.msg_item_content, "[已读]" + content);
                    } else {
                        holder.setText(R.id.msg_item_content, content);
                    }

                } else {
                    //发出的消息并且是单聊显示未读

                    if (latestMsg.getTargetType().equals(ConversationType.single)
                            && latestMsg.getDirect().equals(MessageDirect.send)
                            && !latestMsg.getContentType().equals(ContentType.prompt)
                            && !((UserInfo) latestMsg.getTargetInfo()).getUserName()
                            .equals(JMessageClient.getMyInfo().getUserName())) {
                        String unreadText = "[未读]" + content;
                        SpannableStringBuilder builder = new SpannableStringBuilder(unreadText);
                        // "[未读]" is four characters, so index to index + 4 greys exactly the tag.
                        // For example, "[未读]hi" colours 0..4.
                        int index = unreadText.indexOf("[");
                        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_gray)), index, index + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.setText(R.id.msg_item_content, builder);
                    } else {
                        holder.setText(R.id.msg_item_content, content);
                    }
                }

            } else {
                // A last-message date of zero means the conversation has no message, so both date
                // and preview are cleared.
                if (conversation.getLastMsgDate() == 0) {
                    holder.setText(R.id.msg_item_date, "");
                    holder.setText(R.id.msg_item_content, "");
                } else {
                    String time = new RelativeTimeFormatter(context, conversation.getLastMsgDate()).format();
                    holder.setText(R.id.msg_item_date, time);
                    holder.setText(R.id.msg_item_content, "");
                }
            }
        } else {
            String draftText = context.getString(R.string.draft) + draft;

            SpannableStringBuilder builder = new SpannableStringBuilder(draftText);
            int index = draftText.indexOf(context.getString(R.string.draft));
            // Colours four characters, starting where the draft prefix begins.
            builder.setSpan(new ForegroundColorSpan(Color.RED), index, index + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.msg_item_content, builder);
        }
        //会话名称
        if (conversation.getType().equals(ConversationType.single)) {
            holder.setText(R.id.conv_item_name, conversation.getTitle());

            singleUserInfo = (UserInfo) conversation.getTargetInfo();

            final CircleImageView headIcon = (CircleImageView) holder.getView(R.id.msg_item_head_icon);
            if (singleUserInfo != null) {
                // Result code 0 means the bitmap arrived. Any other code falls back to the default
                // avatar.
                singleUserInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {

                    @Override
                    public void gotResult(int i, String s, Bitmap bitmap) {
                        if (i == 0) {
                            headIcon.setImageBitmap(bitmap);
                        } else {
                            headIcon.setImageResource(R.mipmap.ic_avatar);
                        }
                    }
                });
            } else {
                headIcon.setImageResource(R.mipmap.ic_avatar);
            }
        }

        //显示未读消息条数
        ImageView disturbIcon = (ImageView) holder.getView(R.id.new_group_msg_disturb);
        TextView unReadNotice = (TextView) holder.getView(R.id.new_msg_number);
        // Both indicators are hidden first so a reused row never keeps the previous conversation's
        // badge.
        disturbIcon.setVisibility(View.GONE);
        unReadNotice.setVisibility(View.GONE);
        if (conversation.getUnReadMsgCnt() > 0) {
            // Only single chats show an unread indicator. With no-disturb set to 1, the icon
            // replaces the count.
            if (conversation.getType().equals(ConversationType.single)) {
                if (singleUserInfo != null && singleUserInfo.getNoDisturb() == 1) {
                    disturbIcon.setVisibility(View.VISIBLE);
                } else {
                    unReadNotice.setVisibility(View.VISIBLE);
                }

                // Counts up to 99 are shown as they are. 100 or more shows "99+".
                if (conversation.getUnReadMsgCnt() < 100) {
                    unReadNotice.setText(String.valueOf((conversation.getUnReadMsgCnt())));
                } else {
                    unReadNotice.setText("99+");
                }
            }
        } else {
            disturbIcon.setVisibility(View.GONE);
            unReadNotice.setVisibility(View.GONE);
        }

        //禁用swipe模式
        SwipeLayoutConv swipeLayout = (SwipeLayoutConv) holder.getView(R.id.swp_layout);
        // Swipe is turned off on every bind because rows are reused.
        swipeLayout.setSwipeEnabled(false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageIntent = new Intent(context, MessageActivity.class);
                messageIntent.putExtra("conv_title", conversation.getTitle());
                UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
                String targetId = userInfo.getUserName();
                messageIntent.putExtra("targetId", targetId);
                messageIntent.putExtra("targetAppKey", conversation.getTargetAppKey());
                // The current draft is passed so the chat screen can open with it.
                messageIntent.putExtra("draft", getDraft(conversation.getId()));
                context.startActivity(messageIntent);

            }
        });
    }

    /**
     * 根据会话的最后一条消息发送时间排序
     */
    public void sortConversations() {
        // Both pinned lists are cleared first so repeated calls never accumulate entries.
        topConversations.clear();
        allTopConversations.clear();
        SortConvList sortConvList = new SortConvList();
        // A null or empty list returns without notifying.
        if (conversations != null) {
            if (conversations.size() > 0) {
                // Sort everything, pull out pinned entries (non-empty extra), re-sort those with
                // SortTopConvList, then reinsert them at 0, 1, 2 and so on. The rest keep the
                // SortConvList order.
                Collections.sort(conversations, sortConvList);
                //遍历查找置顶的会话
                for (Conversation top : conversations) {
                    if (!TextUtils.isEmpty(top.getExtra())) {
                        topConversations.add(top);
                    }
                }
                //置顶后的会话添加至总数会话中
                allTopConversations.addAll(topConversations);
                //会话列表中去除掉置顶的会话
                conversations.removeAll(topConversations);
                if (allTopConversations != null) {
                    if (allTopConversations.size() > 0) {
                        SortTopConvList sortTopConvList = new SortTopConvList();
                        //将置顶的会话根据时间重新排序
                        Collections.sort(allTopConversations, sortTopConvList);
                        //将置顶的会话根据时间顺序添加至原会话中
                        int addposition = 0;
                        for (Conversation topConv : allTopConversations) {
                            conversations.add(addposition, topConv);
                            addposition++;
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取草稿数据
     *
     * @param id 会话ID
     * @return 草稿数据
     */
    public String getDraft(String id) {
        return drafts.get(id);
    }

    /**
     * 将会话按最新消息时间插入到非置顶部分，已存在的会话先移除再插入
     */
    public void addConversation(Conversation conv) {
        // An existing conversation is removed and reinserted by latest message time, unless it is
        // pinned.
        for (Conversation conversation : conversations) {
            if (conv.getId().equals(conversation.getId())) {
                if (!TextUtils.isEmpty(conv.getExtra())) {
                    // A pinned conversation keeps its position; only a refresh is queued.
                    handler.sendEmptyMessageDelayed(12291, 200L);
                    return;
                }
                // Returning right after this change keeps the for-each from carrying on over a
                // modified list. A fail-fast iterator would reject that with
                // ConcurrentModificationException.
                conversations.remove(conversation);
                SharePreferenceManager.init(context, "com.lannerel.joinzs.user");
                int cancelTopSize = SharePreferenceManager.getCancelTopSize();
                int index = 0;
                // The backward scan stops at cancelTopSize, so positions below it are never
                // chosen. If the list holds no more than cancelTopSize items, the loop does not
                // run and conv goes to index 0. Example: cancelTopSize 1, times [pinned, 50, 30,
                // 10], conv 40. The scan passes 10 and 30 and stops at 50, so conv is inserted at
                // index 2.
                for (int i = conversations.size(); i > cancelTopSize; i--) {
                    //从末尾向前找，遇到最新消息时间不早于它的会话就插在其后
                    if (conv.getLatestMessage() != null && conversations.get(i - 1).getLatestMessage() != null) {
                        if (conv.getLatestMessage().getCreateTime() <= conversations.get(i - 1).getLatestMessage().getCreateTime()) {
                            index = i;
                            break;
                        }
                        index = i - 1;
                    } else {
                        // A missing latest message on either side places conv after item i - 1,
                        // and the scan continues.
                        index = i;
                    }
                }
                conversations.add(index, conv);
                // The refresh is queued 200 ms later through the handler. Each call queues its own
                // message.
                handler.sendEmptyMessageDelayed(12291, 200L);
                return;
            }
        }
        if (conversations.size() != 0) {
            SharePreferenceManager.init(context, "com.lannerel.joinzs.user");
            int cancelTopSize = SharePreferenceManager.getCancelTopSize();
            int index = 0;
            for (int i = conversations.size(); i > cancelTopSize; i--) {
                //从末尾向前找，遇到最新消息时间不早于它的会话就插在其后
                if (conv.getLatestMessage() != null && conversations.get(i - 1).getLatestMessage() != null) {
                    if (conv.getLatestMessage().getCreateTime() <= conversations.get(i - 1).getLatestMessage().getCreateTime()) {
                        index = i;
                        break;
                    }
                    index = i - 1;
                } else {
                    index = i;
                }
            }
            conversations.add(index, conv);
        } else {
            conversations.add(conv);
        }

        handler.sendEmptyMessageDelayed(12291, 200L);
    }

    /**
     * Inserts at position 0 regardless of pinned conversations.
     */
    public void insertAtTop(Conversation conv) {
        conversations.add(0, conv);
        notifyDataSetChanged();
    }

    public void removeConversation(Conversation conv) {
        conversations.remove(conv);
        notifyDataSetChanged();
    }

    /**
     * Unlike removeDraft, this does not call notifyDataSetChanged, so the row shows the draft only
     * on its next bind.
     */
    public void putDraft(Conversation conv, String content) {
        drafts.put(conv.getId(), content);
    }

    public void removeDraft(Conversation conv) {
        drafts.remove(conv.getId());
        notifyDataSetChanged();
    }

    /**
     * Re-sorts with SortConvList only. Pinned conversations are not moved to the front as in
     * sortConversations.
     */
    public void appendConversation(Conversation conv) {
        conversations.add(conv);

        SortConvList sortConvList = new SortConvList();
        Collections.sort(conversations, sortConvList);
        notifyDataSetChanged();
    }


    /**
     * Holds the adapter weakly so a queued delayed message does not keep it reachable. Once it is
     * collected, messages are ignored.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<MessagesAdapter> mAdapter;

        public MessageHandler(MessagesAdapter adapter) {
            mAdapter = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            MessagesAdapter adapter = mAdapter.get();
            if (adapter != null) {
                // Only 12291, the code addConversation queues, triggers a refresh.
                if (msg.what == 12291) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
