// Stand-in for JMessage's MessageRetractEvent (never raised: nothing retracts here).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;

public class MessageRetractEvent {
    private final Conversation conversation;

    public MessageRetractEvent(Conversation conversation) { this.conversation = conversation; }
    public Conversation getConversation() { return conversation; }
}
