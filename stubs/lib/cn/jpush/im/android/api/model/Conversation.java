// Stand-in for JMessage's Conversation: a single chat held in memory by JMessageClient.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final UserInfo owner;
    private final UserInfo target;
    private final List<Message> messages = new ArrayList<>();
    private int unread;

    public Conversation(UserInfo owner, UserInfo target) {
        this.owner = owner;
        this.target = target;
    }

    /** Null when nobody is logged in. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        UserInfo me = JMessageClient.getMyInfo();
        // appKey is ignored here, while JMessage uses it to open a chat with a user of another
        // app.
        return me == null ? null : JMessageClient.conversation(me.getUserName(), userName);
    }

    public Message createSendMessage(MessageContent content) {
        Message m = new Message(this, owner, content, MessageDirect.send);
        messages.add(m);
        return m;
    }

    public void add(Message message, boolean unread) {
        messages.add(message);
        if (unread) this.unread++;
    }

    /**
     * Always empty in this stub, while JMessage returns the extra string stored on the
     * conversation.
     */
    public String getExtra() { return ""; }
    public String getId() { return owner.getUserName() + "_" + target.getUserName(); }
    public long getLastMsgDate() { return messages.isEmpty() ? 0 : getLatestMessage().getCreateTime(); }
    public Message getLatestMessage() { return messages.isEmpty() ? null : messages.get(messages.size() - 1); }

    public Message getMessage(int id) {
        for (Message m : messages) if (m.getId() == id) return m;
        return null;
    }

    /** Newest first, skipping offset messages. */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        List<Message> l = new ArrayList<>();
        for (int i = messages.size() - 1 - offset; i >= 0 && l.size() < limit; i--) l.add(messages.get(i));
        return l;
    }

    public String getTargetAppKey() { return target.getAppKey(); }
    public String getTargetId() { return target.getUserName(); }
    public Object getTargetInfo() { return target; }
    public String getTitle() { return target.getNickname(); }
    public ConversationType getType() { return ConversationType.single; }
    public int getUnReadMsgCnt() { return unread; }
    public void resetUnreadCount() { unread = 0; }
}
