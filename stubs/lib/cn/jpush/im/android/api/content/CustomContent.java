// Stand-in for JMessage's CustomContent: named boolean values.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;
import java.util.HashMap;
import java.util.Map;

/**
 * Booleans only here, unlike JMessage, which also stores string and number values.
 */
public class CustomContent extends MessageContent {
    private final Map<String, Boolean> values = new HashMap<>();

    public CustomContent() { super(ContentType.custom); }
    public void setBooleanValue(String key, boolean value) { values.put(key, value); }
    public Boolean getBooleanValue(String key) { return values.get(key); }
}
