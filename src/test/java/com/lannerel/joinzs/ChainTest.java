package com.lannerel.joinzs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lannerel.joinzs.ui.activity.chain.ProjectCheckFailedActivity;
import com.lannerel.joinzs.ui.activity.chain.ProjectShareActivity;
import com.lannerel.joinzs.ui.activity.chain.ProjectShareExplainActivity;
import com.lannerel.joinzs.ui.activity.homepage.ProjectDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coins and sharing: the chain tab, the bill, exchanged projects, sharing a project and fixing a rejected one. */
@Config(qualifiers = "h2000dp")
public class ChainTest extends AppTest {
    static final String MINE = "苏州新源动力科技有限公司招商项目";

    /** Logs in and shows the chain tab. */
    static Activity chain() {
        Activity main = logIn("13800000001", "abc123");
        click(main, "招商链");
        waitFor(() -> texts(main).contains("新能源汽车零部件项目"));
        return main;
    }

    /** Opens a project of the chain tab and taps its exchange button and the popup's button. */
    static Activity exchange(Activity main, String project) {
        click(main, project);
        Activity detail = next(main);
        waitFor(() -> texts(detail).contains(project) && detail.findViewById(R.id.tv_exchange).isShown());
        detail.findViewById(R.id.tv_exchange).performClick();
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        return detail;
    }

    static Activity open(Activity main, int id) {
        main.findViewById(id).performClick();
        return next(main);
    }

    /** Taps the view with this id on the pager page that holds the view inPage. */
    static void tap(Activity a, int inPage, int id) {
        View v = a.findViewById(inPage);
        while (!(v.getParent() instanceof ViewPager)) v = (View) v.getParent();
        v.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int page(Activity a) { return ((ViewPager) a.findViewById(R.id.customViewPager)).getCurrentItem(); }

    /** Turns the shown picker's wheels and taps its finish button. */
    static void pick(int a, int b, int c) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OptionsPickerView && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        ((OptionsPickerView) d).setSelectOptions(a, b, c);
        d.findViewById(R.id.tv_finish).performClick();
    }

    /** The tab page the user is looking at on a screen of list tabs. */
    static View shownTab(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) if (f.getUserVisibleHint()) return f.getView();
        return null;
    }

    /** The bill page of one tab (0 all, 1 income, 2 expenditure). */
    static List<String> bill(Activity bill, int tab) {
        ViewPager pager = bill.findViewById(R.id.viewPager);
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return texts(pager.getChildAt(i));
        return null;
    }

    /** Fills the share form's first page: the company from the search and the amounts; turns to the next page and fills the financing. */
    static void firstPage(Activity share) {
        share.findViewById(R.id.tv_company_name).performClick();
        Activity search = next(share);
        type(search, R.id.et_name, "新源");
        click(search, "搜索");
        waitFor(() -> texts(search).contains("苏州新源动力科技有限公司"));
        click(search, "苏州新源动力科技有限公司");
        shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivityForResult().intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        type(share, R.id.et_year_revenues, "5000");
        type(share, R.id.et_investment_scale, "20000");
        tap(share, R.id.et_year_revenues, R.id.btn_next);
        type(share, R.id.et_financing, "3000");
    }

    /** Fills the share form: the company from the search, amounts, other needs and the contact, masked on screen; submits it. */
    static void share(Activity share, String other, String linkman) {
        firstPage(share);
        type(share, R.id.et_other_need, other);
        tap(share, R.id.et_financing, R.id.btn_next);
        type(share, R.id.et_linkman, linkman);
        share.findViewById(R.id.cb_linkman_show).performClick();
        click(share, "提交");
        waitFor(share::isFinishing);
    }

    /** After an exchange the bill lists the expense under all and expenditure; the chain tab shows the new balance. */
    @Test
    public void billListsTheExchange() {
        Activity main = chain();
        assertTrue(texts(main).containsAll(List.of("100", "0", "1")));
        Activity detail = exchange(main, "协作机器人总部项目");
        waitFor(() -> !detail.findViewById(R.id.tv_exchange).isShown());
        click(main, "首页");
        click(main, "招商链");
        waitFor(() -> "70".equals(((TextView) main.findViewById(R.id.tv_amount)).getText().toString()));
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_exchange_count)).getText().toString());

        Activity bill = open(main, R.id.tv_amount);
        waitFor(() -> texts(bill).contains("兑换项目-协作机器人总部项目"));
        waitFor(() -> bill(bill, 0) != null && bill(bill, 0).containsAll(List.of("兑换项目-协作机器人总部项目", "30")));
        waitFor(() -> List.of("暂无数据").equals(bill(bill, 1)));
        waitFor(() -> bill(bill, 2) != null && bill(bill, 2).containsAll(List.of("兑换项目-协作机器人总部项目", "30")));
    }

    /** The exchanged list shows the project, and a row opens its detail. */
    @Test
    public void exchangedListShowsTheProject() {
        Activity main = chain();
        Activity detail = exchange(main, "动力电池生产基地项目");
        waitFor(() -> !detail.findViewById(R.id.tv_exchange).isShown());
        Activity list = open(main, R.id.tv_exchange_count);
        waitFor(() -> texts(list).contains("动力电池生产基地项目"));
        assertFalse(texts(list).contains("协作机器人总部项目"));
        click(list, "动力电池生产基地项目");
        Intent opened = nextIntent(list);
        assertEquals(ProjectDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(201L, opened.getLongExtra("projectId", 0));
    }

    /** Short of coins, "go earn coins" opens the share form; it is filled with the pickers, the company search and the explanation page, and uploaded. */
    @Test
    public void shareAProject() {
        Activity main = chain();
        Activity detail = exchange(main, "新能源汽车零部件项目");
        Activity share = next(detail);
        assertEquals(ProjectShareActivity.class, share.getClass());
        share.findViewById(R.id.tv_do).performClick();
        assertEquals(ProjectShareExplainActivity.class.getName(), nextIntent(share).getComponent().getClassName());

        firstPage(share);
        share.findViewById(R.id.tv_financing_type).performClick();
        pick(1, 0, 0);
        share.findViewById(R.id.cb_other_need).performClick();
        tap(share, R.id.et_financing, R.id.btn_next);
        assertEquals("请填写其他需求", ShadowToast.getTextOfLatestToast());
        assertEquals(1, page(share));
        share.findViewById(R.id.cb_other_need).performClick();
        type(share, R.id.et_land_need, "50");
        type(share, R.id.et_work_place, "120.5");
        share.findViewById(R.id.tv_realize_area).performClick();
        pick(1, 1, 1);
        share.findViewById(R.id.tv_validity_time).performClick();
        pick(3, 0, 0);
        assertTrue(texts(share).containsAll(List.of("债权融资", "江苏省-苏州市-虎丘区", "12个月")));
        tap(share, R.id.et_financing, R.id.btn_next);
        assertEquals(2, page(share));
        assertFalse(share.findViewById(R.id.btn_commit).isClickable());
        type(share, R.id.et_linkman, "张三");
        click(share, "提交");
        waitFor(share::isFinishing);

        Activity shared = open(main, R.id.tv_upload_count);
        waitFor(() -> texts(shared).contains(MINE));
        List<String> rows = texts(shownTab(shared));
        assertEquals("待审核", rows.get(rows.indexOf(MINE) + 1));
    }

    /** A rejected upload opens in the fix form, only the rejected fields are editable; resubmitted, it waits again. A masked name is sent unmasked. */
    @Test
    public void fixARejectedProject() {
        Activity main = chain();
        share(next(exchange(main, "新能源汽车零部件项目")), "需要人才公寓驳回", "张三驳回");
        Activity shared = open(main, R.id.tv_upload_count);
        waitFor(() -> texts(shared).contains(MINE));
        ((SmartRefreshLayout) shownTab(shared).findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> texts(shownTab(shared)).contains("审核失败"));
        ((ViewGroup) shownTab(shared).findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        Activity fix = next(shared);
        assertEquals(ProjectCheckFailedActivity.class, fix.getClass());
        waitFor(() -> texts(fix).contains("苏州新源动力科技有限公司"));
        assertFalse(fix.findViewById(R.id.et_year_revenues).isEnabled());
        assertTrue(fix.findViewById(R.id.et_other_need).isEnabled());
        tap(fix, R.id.et_year_revenues, R.id.btn_next);
        type(fix, R.id.et_other_need, "需要人才公寓");
        tap(fix, R.id.et_financing, R.id.btn_next);
        assertTrue(fix.findViewById(R.id.et_linkman).isEnabled());
        type(fix, R.id.et_linkman, "李四驳回");
        fix.findViewById(R.id.cb_linkman_show).performClick();
        assertTrue(texts(fix).contains("李***"));
        click(fix, "提交");
        waitFor(fix::isFinishing);
        waitFor(() -> texts(shownTab(shared)).contains("待审核"));
        ((SmartRefreshLayout) shownTab(shared).findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> texts(shownTab(shared)).contains("审核失败"));
    }

    /** The review rule: a pending upload is decided on the next read of its list; approval pays 10 coins, booked as income. */
    @Test
    public void approvedUploadPaysCoins() {
        Activity main = chain();
        share(launch(ProjectShareActivity.class, new Intent()), "需要人才公寓", "张三");
        Activity shared = open(main, R.id.tv_upload_count);
        waitFor(() -> texts(shared).contains(MINE));
        ((SmartRefreshLayout) shownTab(shared).findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> texts(shownTab(shared)).contains("审核通过") && !texts(shownTab(shared)).contains("待审核"));
        Activity bill = open(main, R.id.tv_amount);
        waitFor(() -> texts(bill).contains("共享项目-" + MINE));
        waitFor(() -> bill(bill, 1) != null && bill(bill, 1).containsAll(List.of("共享项目-" + MINE, "10")));
        waitFor(() -> List.of("暂无数据").equals(bill(bill, 2)));
        click(main, "首页");
        click(main, "招商链");
        waitFor(() -> "110".equals(((TextView) main.findViewById(R.id.tv_amount)).getText().toString()));
    }
}
