/*
 * A read-only carrier of an EventType, a Conversation and a draft string. Nothing here sets them,
 * so unset fields read as null.
 */
package com.lannerel.joinzs.model;

import cn.jpush.im.android.api.model.Conversation;

public class Event {
    private EventType type;
    private Conversation conversation;
    private String draft;

    public EventType getType() { return type; }

    public Conversation getConversation() { return conversation; }

    public String getDraft() { return draft; }
}
