// Stand-in for JMessage's Message: one message of an in-memory conversation.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

public class Message {
    private static int ids;
    private final int id = ++ids;
    private final long createTime = System.currentTimeMillis();
    private final Conversation conversation;
    private final UserInfo from;
    private final MessageContent content;
    private final MessageDirect direct;
    private boolean read;
    public MessageStatus status = MessageStatus.created;
    public long serverId;
    public int unreceipt;
    public Message peer;
    public ProgressUpdateCallback progress;
    public BasicCallback sendComplete;

    public Message(Conversation conversation, UserInfo from, MessageContent content, MessageDirect direct) {
        this.conversation = conversation;
        this.from = from;
        this.content = content;
        this.direct = direct;
    }

    public MessageContent getContent() { return content; }
    public ContentType getContentType() { return content.type; }
    public long getCreateTime() { return createTime; }
    public MessageDirect getDirect() { return direct; }
    public UserInfo getFromUser() { return from; }
    public int getId() { return id; }
    public long getServerMessageId() { return serverId; }
    public MessageStatus getStatus() { return status; }
    public Object getTargetInfo() { return conversation.getTargetInfo(); }
    /**
     * Always single, because this stub has no group or chat room conversations, which JMessage
     * supports.
     */
    public ConversationType getTargetType() { return ConversationType.single; }
    public int getUnreceiptCnt() { return unreceipt; }
    public void setUnreceiptCnt(int count) { unreceipt = count; }
    public boolean haveRead() { return read; }

    /** Marks a received message read; the sender's copy then counts as receipted. */
    public void setHaveRead(BasicCallback callback) {
        read = true;
        // The sender's count changes in place with no MessageReceiptStatusChangeEvent, which
        // JMessage raises on the sender's side, and the callback below reports success at once.
        if (peer != null) peer.unreceipt = 0;
        callback.gotResult(0, "Success");
    }

    public boolean isContentUploadProgressCallbackExists() { return progress != null; }
    public void setOnContentUploadProgressCallback(ProgressUpdateCallback callback) { progress = callback; }
    public boolean isSendCompleteCallbackExists() { return sendComplete != null; }
    public void setOnSendCompleteCallback(BasicCallback callback) { sendComplete = callback; }
}
