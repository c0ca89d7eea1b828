/*
 * Robolectric tests cover the search page, its results, history, subscriptions and paging against
 * the stub server. searchPage opens the search screen from the home page, and the inherited search
 * helper runs a query that returns the result activity. names reads the result adapter's Project
 * or Company entries in order, and await waits until those entries equal an exact list. The paging
 * test rewrites the server's data file and restarts the server before it searches.
 */
package com.lannerel.joinzs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannerel.joinzs.model.Company;
import com.lannerel.joinzs.model.Project;
import com.lannerel.joinzs.ui.activity.homepage.CompanyActivity;
import com.lannerel.joinzs.ui.activity.homepage.IndustryChooseActivity;
import com.lannerel.joinzs.ui.activity.homepage.SearchProjectCompanyActivity;
import com.lannerel.joinzs.ui.activity.homepage.SearchProjectResultActivity;
import com.lannerel.joinzs.ui.activity.mine.SearchPaperCompanyResultActivity;
import com.lannerel.joinzs.ui.activity.mine.SubscriptionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {
    /** From log-in, the home page's search bar opens the search page. */
    static Activity searchPage(Activity main) {
        // The search bar only exists once the home page has laid out after log-in.
        waitFor(() -> main.findViewById(R.id.ll_search) != null);
        main.findViewById(R.id.ll_search).performClick();
        Activity search = next(main);
        assertEquals(SearchProjectCompanyActivity.class, search.getClass());
        return search;
    }

    /** The names a result list holds, in order. */
    static List<String> names(Activity result) {
        List<String> out = new ArrayList<>();
        // Each entry has to be a Project or a Company; anything else fails the cast to Company.
        for (Object o : ((BaseQuickAdapter) ((RecyclerView) result.findViewById(R.id.recyclerview)).getAdapter()).getData())
            out.add(o instanceof Project ? ((Project) o).getProjectName() : ((Company) o).getName());
        return out;
    }

    static void await(Activity result, String... expected) {
        try {
            // On a timeout, the assertion is thrown again with the current names and screen texts,
            // so a failure shows what the list actually held.
            waitFor(() -> names(result).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            throw new AssertionError(names(result) + " " + texts(result));
        }
    }

    @Test
    public void searchProjectsWithSuggestionsSortIndustryAreaAndFilter() {
        Activity search = searchPage(logIn("13800000001", "abc123"));
        type(search, R.id.et_name, "电池");
        // Typing alone, before any search, brings up matching suggestions.
        waitFor(() -> texts(search).contains("动力电池生产基地项目"));
        Activity result = search(search, "项目");
        assertEquals(SearchProjectResultActivity.class, result.getClass());
        // Searching 项目 on the project tab matches six seeded projects.
        waitFor(() -> names(result).size() == 6);

        result.findViewById(R.id.ll_sort).performClick();
        clickPopup("按投资规模排序");
        // The list is sorted by investment scale, largest first.
        await(result, "新能源汽车零部件项目", "动力电池生产基地项目", "协作机器人总部项目", "智能物流分拨中心项目", "大健康产业园项目", "物联网传感器研发项目");

        result.findViewById(R.id.ll_industry).performClick();
        // Robolectric records the started chooser rather than running it, so the test launches
        // IndustryChooseActivity itself with that intent and later passes its result back through
        // receiveResult.
        Intent toIndustry = shadowOf(result).getNextStartedActivityForResult().intent;
        Activity industry = launch(IndustryChooseActivity.class, toIndustry);
        waitFor(() -> find(industry.getWindow().getDecorView(), "锂电池制造") != null);
        click(industry, "锂电池制造");
        click(industry, "汽车零部件制造");
        industry.findViewById(R.id.tv_do).performClick();
        shadowOf(result).receiveResult(toIndustry, Activity.RESULT_OK, shadowOf(industry).getResultIntent());
        // Two chosen industries narrow the six projects down to two.
        await(result, "新能源汽车零部件项目", "动力电池生产基地项目");

        result.findViewById(R.id.ll_filtrate).performClick();
        clickPopup("10亿元");
        clickPopup("确定");
        // The 10亿元 scale filter leaves a single project.
        await(result, "新能源汽车零部件项目");

        // The click is repeated inside waitFor until ShadowDialog's latest dialog is the area
        // picker.
        waitFor(() -> { result.findViewById(R.id.ll_area).performClick(); return ShadowDialog.getLatestDialog() instanceof OptionsPickerView; });
        OptionsPickerView picker = (OptionsPickerView) ShadowDialog.getLatestDialog();
        picker.setSelectOptions(1, 0, 0); // 江苏省, 不限, 不限
        click(picker.getWindow().getDecorView(), "完成");
        await(result);
        // No project is in 江苏省, so the list is empty; the area label and the empty text both show.
        assertTrue(texts(result).containsAll(Arrays.asList("江苏省", "暂无数据")));
    }

    @Test
    public void searchCompaniesAndOpenOne() {
        Activity search = searchPage(logIn("13800000001", "abc123"));
        click(search, "企业");
        Activity result = search(search, "有限公司");
        assertEquals(SearchPaperCompanyResultActivity.class, result.getClass());
        await(result, "苏州新源动力科技有限公司", "杭州智行机器人有限公司", "南京康瑞生物医药有限公司");
        click(result, "杭州智行机器人有限公司");
        Intent open = nextIntent(result);
        assertEquals(CompanyActivity.class.getName(), open.getComponent().getClassName());
        // Reads the id passed to CompanyActivity; 0 would mean the extra is missing.
        assertEquals(102, open.getLongExtra("companyId", 0));
    }

    @Test
    public void subscribeToAKeyword() {
        Activity main = logIn("13800000001", "abc123");
        Activity result = search(searchPage(main), "氢能");
        waitFor(() -> texts(result).contains("暂无数据"));
        click(result, "订阅");
        waitFor(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        press(main, R.id.tv_mine);
        main.findViewById(R.id.rl_subscription).performClick();
        Activity subs = next(main);
        assertEquals(SubscriptionActivity.class, subs.getClass());
        waitFor(() -> texts(subs).contains("氢能"));
    }

    @Test
    public void aSuggestionListsItsEntitysProjects_aReSearchThereNarrowsThem_emptyTextBringsHistoryAndHotWordsBack() {
        Activity search = searchPage(logIn("13800000001", "abc123"));
        // With the input empty, the hot words (新能源 among them) are shown.
        assertTrue(texts(search).contains("新能源"));
        EditText et = search.findViewById(R.id.et_name);
        et.setText("杭州智行");
        // Typing replaces the hot words with matching entities.
        waitFor(() -> texts(search).contains("杭州智行机器人有限公司") && !texts(search).contains("新能源"));
        click(search, "杭州智行机器人有限公司");
        Activity projects = next(search);
        await(projects, "协作机器人总部项目");
        EditText words = projects.findViewById(R.id.et_name);
        words.setText("苏州");
        // This is how a press of the keyboard's search key reaches the field on the projects page.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(projects);
        // A single space counts as empty text, so the history and hot words come back.
        et.setText(" ");
        waitFor(() -> texts(search).contains("新能源"));
    }

    @Test
    public void keywordsShowAsHistoryPerTab_clearingOneTabKeepsTheOther_noHitsShowTheEmptyView() {
        Activity main = logIn("13800000001", "abc123");
        Activity search = searchPage(main);
        // A new user starts with no history, so no clear button shows.
        assertFalse(texts(search).contains("清空历史记录"));
        search(search, "电池");
        click(search, "企业");
        Activity companies = search(search, "氢能");
        waitFor(() -> texts(companies).contains("暂无数据"));
        Activity again = searchPage(main);
        List<String> seen = texts(again);
        assertTrue(seen.containsAll(Arrays.asList("电池", "氢能")));
        // Each tab keeps its own history with its own clear button, so there are two buttons here.
        assertEquals(2, seen.stream().filter("清空历史记录"::equals).count());
        click(again, "清空历史记录");
        // Clearing removes the project-tab history only; the company keyword stays.
        assertFalse(texts(again).contains("电池"));
        assertTrue(texts(again).contains("氢能"));
        // A new search page still lacks 电池, so the clearing has been stored.
        assertFalse(texts(searchPage(main)).contains("电池"));
    }

    @Test
    public void resultListsLoadMorePageByPage_andStopAtTheLastPage() throws Exception {
        JsonObject d = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        // Adds 22 companies (ids 501–522) and 12 projects (601–612) whose names contain 扩建.
        for (int i = 1; i <= 22; i++) {
            JsonObject c = new JsonObject(), p = new JsonObject();
            c.addProperty("id", 500 + i);
            c.addProperty("Name", "扩建" + i + "有限公司");
            d.getAsJsonArray("companies").add(c);
            p.addProperty("id", 600 + i);
            p.addProperty("projectName", "扩建项目" + i);
            if (i <= 12) d.getAsJsonArray("projects").add(p);
        }
        File data = File.createTempFile("data", ".json");
        Files.write(data.toPath(), d.toString().getBytes(StandardCharsets.UTF_8));
        server.stop(0);
        // startServer reads the data path from this property, which is cleared again so that later
        // tests use the default data.
        System.setProperty("joinzs.data", data.getPath());
        startServer();
        System.clearProperty("joinzs.data");

        Activity search = searchPage(logIn("13800000001", "abc123"));
        Activity projects = search(search, "扩建");
        // Projects come in pages of 10, so the 12 hits arrive as 10 and then 2; companies come in
        // pages of 20, giving 20 and then 2.
        pages(projects, 10, 12);
        click(search, "企业");
        pages(search(search, "扩建"), 20, 22);
    }

    static void pages(Activity result, int first, int all) {
        SmartRefreshLayout refresh = result.findViewById(R.id.refreshLayout);
        waitFor(() -> names(result).size() == first && !refresh.isRefreshing());
        // autoLoadMore returns true when it starts loading the next page; after the last page it
        // returns false, because nothing more is left to load.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> names(result).size() == all && !refresh.isLoading());
        assertFalse(refresh.autoLoadMore());
    }
}
