// Stand-in for JMessage's ConversationType (single chats only).
package cn.jpush.im.android.api.enums;

public enum ConversationType { single }
