// Stand-in for JMessage's MessageReceiptStatusChangeEvent (never raised here).
package cn.jpush.im.android.api.event;

import java.util.List;

public class MessageReceiptStatusChangeEvent {
    /**
     * Null here, unlike JMessage, which lists the changed receipts.
     */
    public List<MessageReceiptMeta> getMessageReceiptMetas() { return null; }

    public static class MessageReceiptMeta {
        public long getServerMsgId() { return 0; }
        public int getUnReceiptCnt() { return 0; }
    }
}
