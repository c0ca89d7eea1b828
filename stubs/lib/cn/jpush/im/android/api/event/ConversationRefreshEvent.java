// Stand-in for JMessage's ConversationRefreshEvent (never raised here).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;

public class ConversationRefreshEvent extends MessageRetractEvent {
    private final Reason reason;

    public ConversationRefreshEvent(Conversation conversation, Reason reason) {
        super(conversation);
        this.reason = reason;
    }

    public Reason getReason() { return reason; }
    public enum Reason { UNREAD_CNT_UPDATED }
}
