// Stand-in for JMessage's MessageContent: the typed body of a message with string extras.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;
import java.util.HashMap;
import java.util.Map;

public abstract class MessageContent {
    public final ContentType type;
    private final Map<String, String> extras = new HashMap<>();

    protected MessageContent(ContentType type) { this.type = type; }
    public String getStringExtra(String key) { return extras.get(key); }
}
