// Stand-in for JMessage's MessageSendingOptions.
package cn.jpush.im.android.api.options;

public class MessageSendingOptions {
    public boolean needReadReceipt;

    public void setNeedReadReceipt(boolean need) { needReadReceipt = need; }
}
