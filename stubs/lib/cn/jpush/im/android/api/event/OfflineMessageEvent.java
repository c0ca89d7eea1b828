// Stand-in for JMessage's OfflineMessageEvent (never raised: the store is always online).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import java.util.List;

public class OfflineMessageEvent extends MessageRetractEvent {
    private final List<Message> messages;

    public OfflineMessageEvent(Conversation conversation, List<Message> messages) {
        super(conversation);
        this.messages = messages;
    }

    public List<Message> getOfflineMessageList() { return messages; }
}
