// Stand-in for JMessage's MessageRetractEvent (never raised: nothing retracts here).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;

public class MessageRetractEvent {
    public Conversation getConversation() { return null; }
}
