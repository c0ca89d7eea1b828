/*
 * Robolectric tests drive the project detail screen as seed user 1, signed in with a fixed
 * password, on a screen configured 4000dp high. Each test first calls openDetail, which logs in,
 * sets the shared field main to the home activity and opens a project by its name. The test then
 * clicks through the screen's actions and checks the texts, toasts and started intents against the
 * data the stub server holds. mine() reads main, so it only works after openDetail has run in the
 * same test.
 */
package com.lannerel.joinzs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.haibin.calendarview.CalendarView;
import com.lannerel.joinzs.ui.activity.basic.ImageShowerActivity;
import com.lannerel.joinzs.ui.activity.homepage.CommentActivity;
import com.lannerel.joinzs.ui.activity.homepage.CommentDetailActivity;
import com.lannerel.joinzs.ui.activity.homepage.MakeAppointmentActivity;
import com.lannerel.joinzs.ui.activity.homepage.ProjectDetailActivity;
import com.lannerel.joinzs.ui.activity.mine.PdfActivity;
import com.lannerel.joinzs.ui.activity.mine.SendEmialActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A project's detail page and what a user does there. */
@Config(qualifiers = "h4000dp")
public class ProjectDetailTest extends AppTest {
    /**
     * Holds the home activity that openDetail logs into; it stays null until openDetail runs, and
     * mine() and the later clicks on the home page depend on it.
     */
    private Activity main;

    /** Logs in as seed user 1 and opens the named project from the home page. */
    private Activity openDetail(String name) {
        main = logIn("13800000001", "abc123");
        // The home list fills in after log-in, so click could not find the name any earlier.
        waitFor(() -> texts(main).contains(name));
        click(main, name);
        Activity detail = next(main);
        assertEquals(ProjectDetailActivity.class, detail.getClass());
        // The detail activity is created before its data arrives, and seeing the project name
        // means the server data is on screen.
        waitFor(() -> texts(detail).contains(name));
        return detail;
    }

    /** Types into the first edit field of the topmost window (the comment dialog). */
    private static void type(String text) {
        // Only the first EditText of the window at index 0 gets the text, so a comment dialog must
        // already be open.
        first(windows().get(0), EditText.class).setText(text);
    }

    @Test
    public void detailShowsServerDataPhotosFullScreenAndTabs() {
        Activity detail = openDetail("物联网传感器研发项目");
        assertTrue(texts(detail).containsAll(List.of("苏州感知物联科技有限公司", "传感器制造", "45人", "期待合作。")));
        RecyclerView photos = detail.findViewById(R.id.recyclerview_photo);
        // Taps the first thumbnail, which the list must already have laid out, or getChildAt
        // returns null.
        photos.getChildAt(0).performClick();
        Activity shower = next(detail);
        assertEquals(ImageShowerActivity.class, shower.getClass());
        ViewPager pager = first(shower.getWindow().getDecorView(), ViewPager.class);
        assertEquals(1, pager.getAdapter().getCount());
        // The photo loads after the pager shows, so the test waits for a drawable instead of
        // asserting at once.
        waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);

        // The 浏览 tab lists viewers, including 张投资; the 关注 tab does not show that name yet, because
        // nobody has followed in this test.
        click(detail, "浏览");
        waitFor(() -> texts(detail).contains("张投资"));
        click(detail, "关注");
        waitFor(() -> !texts(detail).contains("张投资"));
    }

    /** Main → 我的 → the given entry (ll_attention followed projects, ll_follow appointment and lock records). */
    private Activity mine(int entry) {
        click(main, "我的");
        // Waits for the 我的 tab to lay out and show the entry; clicking it before then finds a null
        // view or a hidden one.
        waitFor(() -> main.findViewById(entry) != null && main.findViewById(entry).isShown());
        main.findViewById(entry).performClick();
        return next(main);
    }

    @Test
    public void followRaisesCountAndListsTheProject_unfollowUndoesIt() {
        Activity detail = openDetail("物联网传感器研发项目");
        TextView count = detail.findViewById(R.id.tv_attentions);
        assertEquals("0", count.getText().toString());
        click("收藏");
        // The count and the button label both have to change: 0 becomes 1, and 收藏 becomes 已收藏.
        waitFor(() -> "1".contentEquals(count.getText()) && texts(detail).contains("已收藏"));
        click(detail, "关注");
        waitFor(() -> texts(detail).contains("张投资"));
        // Every call to mine() starts a new list activity, so the followed list shows the state as
        // it is now.
        Activity followed = mine(R.id.ll_attention);
        waitFor(() -> texts(followed).contains("物联网传感器研发项目"));

        click("已收藏");
        // Unfollowing reverses both changes, so the count returns to 0 and the label to 收藏.
        waitFor(() -> "0".contentEquals(count.getText()) && texts(detail).contains("收藏"));
        Activity again = mine(R.id.ll_attention);
        // With nothing followed, the list shows its empty text 暂无数据.
        waitFor(() -> texts(again).contains("暂无数据"));
        assertFalse(texts(again).contains("物联网传感器研发项目"));
    }

    @Test
    public void commentAppearsUnderProject_replyAppearsInCommentDetail() {
        Activity detail = openDetail("物联网传感器研发项目");
        // 联系项目方 opens the contact options, and 留言评论 then opens the comment dialog that type()
        // writes into.
        click("联系项目方");
        click("留言评论");
        type("欢迎实地考察");
        click("发送");
        waitFor(() -> texts(detail).contains("欢迎实地考察"));

        // 回复 answers the comment just posted, so the thread summary reads 共1条对话.
        click("回复");
        type("周三可以安排");
        click("发送");
        waitFor(() -> texts(detail).contains("共1条对话"));
        click("共1条对话");
        Activity thread = next(detail);
        assertEquals(CommentDetailActivity.class, thread.getClass());
        // The thread page shows the comment, the reply and a reply count of 1; the next reply
        // raises the count to 2.
        waitFor(() -> texts(thread).containsAll(List.of("欢迎实地考察", "周三可以安排", "1条回复")));
        click("写评论");
        type("收到，谢谢");
        click("发送");
        waitFor(() -> texts(thread).containsAll(List.of("收到，谢谢", "2条回复")));
    }

    @Test
    public void emptyCommentIsRefused_inTheDialogAndInTheFullEditor() {
        Activity detail = openDetail("物联网传感器研发项目");
        click("联系项目方");
        click("留言评论");
        // Text made only of spaces is refused in the same way as empty text.
        type("   ");
        click("发送");
        assertEquals("请输入评论内容", toast());
        // 展开 leaves the dialog for the full-screen CommentActivity, where an empty text gives a
        // message from string resources.
        click("展开");
        Activity editor = next(detail);
        assertEquals(CommentActivity.class, editor.getClass());
        click(editor, "发送");
        assertEquals(editor.getString(R.string.comment_cant_null), toast());
        ((EditText) editor.findViewById(R.id.et_comment)).setText("请发送项目资料");
        click(editor, "发送");
        // A valid comment closes the editor, and the comment then shows on the detail page
        // underneath.
        waitFor(() -> editor.isFinishing() && texts(detail).contains("请发送项目资料"));
    }

    @Test
    public void callStartsTheDialerWithTheContactsNumber() {
        Activity detail = openDetail("物联网传感器研发项目");
        click("联系项目方");
        click("拨打电话");
        Intent call = nextIntent(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialer URI holds the same number that seed user 1 logs in with.
        assertEquals("tel:13800000001", call.getDataString());
    }

    @Test
    public void exchangeUnlocksTheContactAndLowersTheBalance() {
        Activity detail = openDetail("动力电池生产基地项目");
        // The contact button stays hidden until the project has been exchanged.
        assertFalse(texts(detail).contains("联系项目方"));
        click("兑换项目");
        // The confirmation states the price, 20 coins.
        assertTrue(shown().contains("使用20招商币兑换该项目"));
        click("立即兑换");
        waitFor(() -> texts(detail).contains("联系项目方"));
        click(main, "招商链");
        // The 招商链 tab shows the balance of 80 after the 20-coin exchange.
        waitFor(() -> texts(main).contains("80"));
    }

    @Test
    public void exchangeWithTooFewCoinsOffersEarningThem() {
        Activity detail = openDetail("新能源汽车零部件项目");
        click("兑换项目");
        // The dialog shows the 120-coin price, followed by the message that the balance is too
        // low.
        assertTrue(shown().contains("该项目需要120招商币\n您的招商币不足，无法兑换"));
        click("去赚取");
        // The greedy pattern removes everything up to the last dot; for example,
        // ".ui.activity.ProjectShareActivity" becomes "ProjectShareActivity", so the package path
        // plays no part in the match.
        assertEquals("ProjectShareActivity", nextIntent(detail).getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void lockRequestShowsInTheLockRecords() {
        Activity detail = openDetail("大健康产业园项目");
        click("请求锁定");
        click("确认");
        // Confirming the lock closes the detail page, and the toast is checked after that.
        waitFor(detail::isFinishing);
        assertEquals("请求锁定已提交", toast());
        // Opening the project again gives a new detail activity that shows the pending lock state.
        click(main, "大健康产业园项目");
        Activity again = next(main);
        waitFor(() -> texts(again).contains("该项目待锁定"));
        // While the request is pending, the lock row no longer takes clicks.
        assertFalse(again.findViewById(R.id.ll_ask_lock).isClickable());
        Activity records = mine(R.id.ll_follow);
        waitFor(() -> texts(records).containsAll(List.of("大健康产业园项目", "请求锁定中")));
    }

    @Test
    public void appointmentForAChosenDayAndTimeShowsInTheRecords() {
        Activity detail = openDetail("大健康产业园项目");
        click("预约考察");
        Activity appt = next(detail);
        assertEquals(MakeAppointmentActivity.class, appt.getClass());
        CalendarView calendar = appt.findViewById(R.id.calendarView);
        StringBuilder range = new StringBuilder();
        Calendar day = Calendar.getInstance();
        // Two passes select the days today+2 and today+4 as a range; Calendar.add carries over
        // month and year ends. The string has the form Y.M.D-Y.M.D, with the zero-based month
        // raised by 1 and no zero padding.
        for (int i = 0; i < 2; i++) {
            day.add(Calendar.DATE, 2);
            calendar.selectDay(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE));
            range.append(i == 0 ? "" : "-").append(day.get(Calendar.YEAR) + "." + (day.get(Calendar.MONTH) + 1) + "." + day.get(Calendar.DATE));
        }
        String date = range.toString();
        // 下一步 opens the time dialog; picker values 14 and 16 appear later as 14:00-16:00.
        click("下一步");
        ((NumberPicker) windows().get(0).findViewById(R.id.np_start)).setValue(14);
        ((NumberPicker) windows().get(0).findViewById(R.id.np_end)).setValue(16);
        click("确定");
        ((EditText) appt.findViewById(R.id.et_people_num)).setText("5");
        ViewPager pager = appt.findViewById(R.id.customViewPager);
        // The people count is on the pager's second page, and that page's own next button moves on
        // to the contact page.
        pager.getChildAt(1).findViewById(R.id.tv_next).performClick();
        ((EditText) appt.findViewById(R.id.et_linkman)).setText("王五");
        ((EditText) appt.findViewById(R.id.et_linkman_phone)).setText("13912345678");
        // The first 提交 shows a summary of the appointment to check, and the second one sends it.
        click("提交");
        assertTrue(shown().containsAll(List.of(date, "14:00-16:00", "5", "王五")));
        click("提交");
        waitFor(appt::isFinishing);
        Activity records = mine(R.id.ll_follow);
        // The record texts are joined with "|" so that the date string can match as a substring
        // inside any one of them.
        waitFor(() -> texts(records).containsAll(List.of("大健康产业园项目", "待同意")) && String.join("|", texts(records)).contains(date));
    }

    @Test
    public void businessPlanDownloadsAndOpensInPdfActivity() {
        Activity detail = openDetail("物联网传感器研发项目");
        click("商业计划书");
        Activity pdf = next(detail);
        assertEquals(PdfActivity.class, pdf.getClass());
        assertTrue(texts(pdf).contains("商业计划书"));
        PDFView view = pdf.findViewById(R.id.pdfView);
        // The PDF is downloaded before it is shown, so a page count above 0 proves the document
        // was fetched and opened.
        waitFor(() -> view.getPageCount() > 0);
    }

    @Test
    public void documentIsSentToAnEmailAddress_malformedAddressIsRefused() {
        Activity detail = openDetail("物联网传感器研发项目");
        click("商业计划书");
        Activity pdf = next(detail);
        pdf.findViewById(R.id.iv_do).performClick();
        Activity send = next(pdf);
        assertEquals(SendEmialActivity.class, send.getClass());
        EditText mail = send.findViewById(R.id.mbav_email);
        // An address with no dot in its domain gets the format toast, and the page stays open.
        mail.setText("wang@example");
        click("发送");
        assertEquals("请输入正确的邮箱", toast());
        assertFalse(send.isFinishing());
        mail.setText("wang@example.com");
        click("发送");
        // A valid address sends the document, closes the page and gives the success toast.
        waitFor(send::isFinishing);
        assertEquals("发送成功，请注意查收", toast());
    }
}
