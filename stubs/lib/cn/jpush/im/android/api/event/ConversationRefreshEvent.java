// Stand-in for JMessage's ConversationRefreshEvent (never raised here).
package cn.jpush.im.android.api.event;

public class ConversationRefreshEvent extends MessageRetractEvent {
    public Reason getReason() { return null; }
    public enum Reason { UNREAD_CNT_UPDATED }
}
