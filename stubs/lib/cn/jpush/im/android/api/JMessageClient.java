// Stand-in for JMessage's JMessageClient: an in-memory IM cloud (users, conversations, messages) in one place.
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JMessageClient {
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, List<Conversation>> conversations = new HashMap<>();
    private static final List<Object> receivers = new ArrayList<>();
    private static UserInfo me;
    private static String entered;
    private static long serverIds = 1000;

    /**
     * Ignored in this stub, while JMessage uses this flag to turn its SDK debug logging on or off.
     */
    public static void setDebugMode(boolean debug) { }
    /** A new app process starts with an empty store. */
    public static void init(Context context) {
        passwords.clear(); users.clear(); conversations.clear(); receivers.clear();
        me = null;
        entered = null;
    }

    /** An unknown user is registered on first login (the app's accounts live on its own server). */
    public static void login(String userName, String password, BasicCallback callback) {
        // Only a wrong password for a name already seen fails here, unlike JMessage, which also
        // rejects a name that was never registered.
        if (passwords.containsKey(userName) && !password.equals(passwords.get(userName))) {
            callback.gotResult(801004, "invalid password");
            return;
        }
        passwords.put(userName, password);
        me = user(userName);
        callback.gotResult(0, "Success");
    }

    public static void logout() { me = null; }
    public static UserInfo getMyInfo() { return me; }
    public static List<Conversation> getConversationList() { return me == null ? null : new ArrayList<>(convs(me.getUserName())); }
    /**
     * appKey is ignored here, as in enterSingleConversation, while JMessage uses it to reach a
     * user of another app, null meaning the app's own.
     */
    public static Conversation getSingleConversation(String userName, String appKey) { return me == null ? null : find(me.getUserName(), userName); }
    public static void enterSingleConversation(String userName, String appKey) { entered = userName; }
    public static void exitConversation() { entered = null; }
    public static void registerEventReceiver(Object receiver) { if (!receivers.contains(receiver)) receivers.add(receiver); }
    public static void unRegisterEventReceiver(Object receiver) { receivers.remove(receiver); }

    public static int getAllUnReadMsgCount() {
        int n = 0;
        if (me != null) for (Conversation c : convs(me.getUserName())) n += c.getUnReadMsgCnt();
        return n;
    }

    /** Sends later on the main thread: the message turns send_success, its callback runs, the peer gets a copy. */
    public static void sendMessage(Message message, MessageSendingOptions options) {
        message.status = MessageStatus.send_going;
        // Nothing here can fail: every send ends in send_success with response code 0, where
        // JMessage can report send_fail and an error code.
        new Handler(Looper.getMainLooper()).post(() -> {
            message.status = MessageStatus.send_success;
            message.serverId = ++serverIds;
            message.unreceipt = options != null && options.needReadReceipt ? 1 : 0;
            if (message.progress != null) message.progress.onProgressUpdate(1.0);
            if (message.sendComplete != null) message.sendComplete.gotResult(0, "Success");
            String to = ((UserInfo) message.getTargetInfo()).getUserName();
            Conversation c = conversation(to, message.getFromUser().getUserName());
            Message copy = new Message(c, message.getFromUser(), message.getContent(), MessageDirect.receive);
            copy.status = MessageStatus.receive_success;
            copy.serverId = message.serverId;
            copy.peer = message;
            c.add(copy, me == null || !me.getUserName().equals(to) || !message.getFromUser().getUserName().equals(entered));
            if (me != null && me.getUserName().equals(to)) post(new MessageEvent(copy));
        });
    }

    /** Test hook: fromUser sends text to the logged-in user; the MessageEvent comes once the main looper runs. */
    public static void deliverTextFrom(String fromUser, String text) {
        sendMessage(conversation(fromUser, me.getUserName()).createSendMessage(new TextContent(text)), null);
    }

    public static UserInfo user(String userName) {
        return users.computeIfAbsent(userName, k -> new UserInfo(k, "local"));
    }

    public static Conversation conversation(String owner, String target) {
        Conversation c = find(owner, target);
        if (c == null) convs(owner).add(c = new Conversation(user(owner), user(target)));
        return c;
    }

    private static Conversation find(String owner, String target) {
        for (Conversation c : convs(owner)) if (c.getTargetId().equals(target)) return c;
        return null;
    }

    private static List<Conversation> convs(String owner) {
        return conversations.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    private static void post(Object event) {
        for (Object r : new ArrayList<>(receivers)) {
            for (Method m : r.getClass().getMethods()) {
                if (m.getName().startsWith("onEvent") && m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == event.getClass()) {
                    try {
                        m.invoke(r, event);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
