// Stand-in for JMessage's PromptContent (never made here).
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class PromptContent extends MessageContent {
    private PromptContent() { super(ContentType.prompt); }

    public String getPromptText() { return null; }
}
