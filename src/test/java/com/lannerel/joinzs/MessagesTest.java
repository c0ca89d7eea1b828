/*
 * Covers messaging for the test account after login: the chat list and its unread badge, paged
 * news, notices, booking and lock records, and the screens that opened push notifications start.
 * main logs in and returns MainActivity's controller, and open, badge and list read what the
 * screens show; post creates records straight through the server's API with the app's token, and
 * push broadcasts an opened-notification intent and returns the activity it started, or null.
 */
package com.lannerel.joinzs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannerel.joinzs.application.MyApplication;
import com.lannerel.joinzs.ui.activity.basic.MainActivity;
import com.lannerel.joinzs.ui.activity.chain.ProjectSharedActivity;
import com.lannerel.joinzs.ui.activity.message.MessageActivity;
import com.lannerel.joinzs.ui.activity.message.ProjectCommentActivity;
import com.lannerel.joinzs.ui.activity.mine.NoticeActiivty;
import com.lannerel.joinzs.ui.activity.mine.ProjectOrderLockActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** IM chat, news, notices, appointment and lock records, push notifications. */
public class MessagesTest extends AppTest {
    static final String PEER = "138000000022";

    /**
     * Logs in as 13800000001, has each (sender, text) pair delivered to the user before MainActivity opens, and keeps
     * MainActivity's controller, to resume it when a screen on top closes.
     */
    static ActivityController<MainActivity> main(String... fromText) {
        Intent started = logInIntent("13800000001", "abc123");
        // Arguments are read in pairs, sender then text, so an odd count throws on the last
        // sender.
        for (int i = 0; i < fromText.length; i += 2) JMessageClient.deliverTextFrom(fromText[i], fromText[i + 1]);
        ShadowLooper.idleMainLooper();
        return controller(MainActivity.class, started);
    }

    static Activity open(MainActivity main, String tab, String entry) {
        click(main, tab);
        click(main, entry);
        return next(main);
    }

    static String badge(MainActivity main) {
        TextView unread = main.findViewById(R.id.tv_unread);
        return unread.isShown() ? unread.getText().toString() : "";
    }

    static RecyclerView list(Activity a) {
        return first(a.getWindow().getDecorView(), RecyclerView.class);
    }

    /** What the booking and lock screens send for the logged-in user. */
    static void post(String path, String json) throws Exception {
        // The base address comes from the joinzs.server system property; without it the URL starts
        // with null and is rejected as malformed.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("joinzs.server") + "/gemini-api/api/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        // The token the application holds after login is sent, so main must have run before any
        // post.
        http.setRequestProperty("token", ((MyApplication) RuntimeEnvironment.getApplication()).getToken());
        http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Reading the response sends the request; its body must hold a zero code, or the setup
        // fails before any screen opens.
        assertTrue(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":0"));
    }

    static Intent push(String extra) {
        Context app = RuntimeEnvironment.getApplication();
        // The app's package is the category, and the push payload JSON goes under the library's
        // extra key.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra));
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void chat_listSendReceiveAndUnreadCount() {
        // One message from PEER before launch gives a badge of 1; after a reply the badge empties
        // and the row shows the reply with its 未读 tag, and a second sender brings the badge back
        // to 1.
        ActivityController<MainActivity> c = main(PEER, "你好");
        MainActivity main = c.get();
        click(main, "消息");
        assertTrue(texts(main).containsAll(Arrays.asList(PEER, "你好")));
        assertEquals("1", badge(main));

        click(main, "你好");
        Activity chat = next(main);
        assertTrue(texts(chat).containsAll(Arrays.asList(PEER, "你好")));
        type(chat, R.id.et_msg, "在的");
        click(chat, "发送");
        waitFor(() -> texts(chat).containsAll(Arrays.asList("在的", "未读")));
        click(chat, "返回");
        // Pausing and resuming main runs its resume path, as returning from the chat would, so the
        // list can reload.
        c.pause().resume();
        waitFor(() -> texts(main).contains("[未读]在的"));
        assertEquals("", badge(main));

        JMessageClient.deliverTextFrom("138000000032", "在吗");
        waitFor(() -> texts(main).containsAll(Arrays.asList("138000000032", "在吗")));
        assertEquals("1", badge(main));
    }

    @Test
    public void news_pagedNewestFirst() {
        Activity news = open(main().get(), "消息", "公告消息");
        // The first page holds ten items; loading more makes eleven, and scrolling to position 10
        // binds the last row so the oldest issue's title can be read.
        waitFor(() -> list(news).getAdapter().getItemCount() == 10);
        assertTrue(texts(news).containsAll(Arrays.asList("公告消息", "招商简报第9期", "招商简报第8期")));
        first(news.getWindow().getDecorView(), SmartRefreshLayout.class).autoLoadMore();
        waitFor(() -> list(news).getAdapter().getItemCount() == 11);
        list(news).scrollToPosition(10);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(news).contains("招商简报第1期"));
    }

    @Test
    public void notices_onlyTheNoticeType() {
        Activity notices = open(main().get(), "我的", "公告");
        // Only notices are listed, in the order the two notice titles are checked, and another
        // title is left out.
        waitFor(() -> texts(notices).contains("招商币规则调整"));
        List<String> t = texts(notices);
        assertTrue(t.indexOf("招商币规则调整") < t.indexOf("系统维护公告"));
        assertFalse(t.contains("平台上线新功能"));
    }

    @Test
    public void records_showStatesAndTheirDecisions() throws Exception {
        MainActivity main = main().get();
        // Two bookings and a lock request are created through the API first, so the records screen
        // has entries in each state to show.
        post("appointment/appointmentTime", "{\"projectId\":202,\"appointmentDates\":\"2099.01.01\",\"headCount\":3,\"contactName\":\"张\",\"contactMobile\":\"13800000001\"}");
        post("appointment/appointmentTime", "{\"projectId\":204,\"appointmentDates\":\"2099.01.02\",\"headCount\":20,\"contactName\":\"张\",\"contactMobile\":\"13800000001\"}");
        post("project/requestProjectLock", "{\"projectId\":201}");
        Activity rec = open(main, "消息", "预约");
        waitFor(() -> texts(rec).contains("请求锁定中"));
        List<String> t = texts(rec);
        // The text right before a project's name is its state label, and that booking must be
        // listed above the other one.
        assertEquals("待同意", t.get(t.indexOf("新能源汽车零部件项目") - 1));
        assertTrue(t.indexOf("新能源汽车零部件项目") < t.indexOf("协作机器人总部项目"));
        assertTrue(t.containsAll(Arrays.asList("拜访人数　　　　　3人", "动力电池生产基地项目")));

        ViewGroup pager = rec.findViewById(R.id.viewPager);
        // Each page of the pager has its own refresh layout; refreshing all of them must bring the
        // decided states and the refusal reason on screen.
        for (int i = 0; i < pager.getChildCount(); i++) first(pager.getChildAt(i), SmartRefreshLayout.class).autoRefresh();
        waitFor(() -> texts(rec).containsAll(Arrays.asList("锁定成功", "已同意", "已拒绝", "拒绝原因：来访人数超过10人，请调整后重新预约")));
    }

    @Test
    public void openedNotification_opensTheScreenOfItsType() {
        main();
        // The two record types share ProjectOrderLockActivity and differ only by the type extra: 0
        // for appointment, 1 for projectLock.
        assertEquals(NoticeActiivty.class.getName(), push("{\"type\":\"notice\"}").getComponent().getClassName());
        Intent appointment = push("{\"type\":\"appointment\"}");
        assertEquals(ProjectOrderLockActivity.class.getName(), appointment.getComponent().getClassName());
        assertEquals(0, appointment.getIntExtra("type", -1));
        assertEquals(1, push("{\"type\":\"projectLock\"}").getIntExtra("type", -1));
        assertEquals(ProjectSharedActivity.class.getName(), push("{\"type\":\"businessProjects\"}").getComponent().getClassName());
        Intent comment = push("{\"type\":\"comment\"}");
        // The comment intent is launched as it was started, and its screen must load the comment
        // together with its project and company.
        Activity comments = launch(ProjectCommentActivity.class, comment);
        waitFor(() -> texts(comments).contains("期待合作。"));
        assertTrue(texts(comments).containsAll(Arrays.asList("物联网传感器研发项目", "苏州感知物联科技有限公司")));
    }

    @Test
    public void push_withoutAKnownType_opensNothing() {
        main();
        assertNull(push("{\"type\":\"other\"}"));
        assertNull(push("{}"));
        assertNull(push("not json"));
    }

    @Test
    public void feedbackConversationIsNotListed_messageInTheOpenChatShowsThereWithoutUnread() {
        // The feedback account's message is delivered like any other but must stay out of the
        // conversation list.
        MainActivity main = main("feedback_Android", "意见已收到", PEER, "第一条").get();
        click(main, "消息");
        assertTrue(texts(main).contains("第一条"));
        assertFalse(texts(main).contains("意见已收到"));
        click(main, "第一条");
        Activity chat = next(main);
        // The unread total is read before a message arrives in the open chat and must not grow
        // while that message appears in the chat.
        int unread = JMessageClient.getAllUnReadMsgCount();
        JMessageClient.deliverTextFrom(PEER, "第二条");
        waitFor(() -> texts(chat).contains("第二条"));
        assertEquals(unread, JMessageClient.getAllUnReadMsgCount());
    }

    @Test
    public void screensOpenedWithoutExtras_closeWithAMessage() {
        main();
        // Both screens finish at once when launched without extras, the chat screen with a toast.
        Activity chat = launch(MessageActivity.class, new Intent());
        assertTrue(chat.isFinishing());
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(launch(ProjectOrderLockActivity.class, new Intent()).isFinishing());
    }
}
