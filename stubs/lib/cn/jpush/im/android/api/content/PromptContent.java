// Stand-in for JMessage's PromptContent.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class PromptContent extends MessageContent {
    private final String text;

    public PromptContent(String text) {
        super(ContentType.prompt);
        this.text = text;
    }

    public String getPromptText() { return text; }
}
