// Stand-in for JMessage's MessageContent: the typed body of a message (no string extras here).
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public abstract class MessageContent {
    public final ContentType type;

    protected MessageContent(ContentType type) { this.type = type; }
    public String getStringExtra(String key) { return null; }
}
