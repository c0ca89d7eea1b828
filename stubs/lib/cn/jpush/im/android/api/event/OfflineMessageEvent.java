// Stand-in for JMessage's OfflineMessageEvent (never raised: the store is always online).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;
import java.util.List;

public class OfflineMessageEvent extends MessageRetractEvent {
    public List<Message> getOfflineMessageList() { return null; }
}
