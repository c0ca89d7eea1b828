// Stand-in for JMessage's NotificationClickEvent (no notifications are shown here).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class NotificationClickEvent extends MessageEvent {
    public NotificationClickEvent(Message message) { super(message); }
}
