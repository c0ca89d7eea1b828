/*
 * Checks the company profile, its address map, applying for and reading papers, and the project
 * and industry paper libraries, each test against the fresh stub server that AppTest starts. Tests
 * log in with one stub account, or launch a screen directly with an Intent. They move only by
 * tapping texts shown on screen. They assert on shown texts, toasts, started Intents, map markers
 * and rendered PDF pages. Applying for a file takes three taps in a fixed order: the application,
 * the pending notice, then the opening.
 */
package com.lannerel.joinzs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.github.barteksc.pdfviewer.PDFView;
import com.lannerel.joinzs.ui.activity.homepage.CompanyActivity;
import com.lannerel.joinzs.ui.activity.homepage.CompanyAddressActivity;
import com.lannerel.joinzs.ui.activity.mine.DocActivity;
import com.lannerel.joinzs.ui.activity.mine.PdfActivity;
import com.lannerel.joinzs.ui.activity.mine.ProjectPaperCompanyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so the lists show every row. */
@Config(qualifiers = "h2000dp")
public class CompanyPaperTest extends AppTest {
    static final String ROBOT = "杭州智行机器人有限公司";

    /** Logs in and opens the home page's company tab, then the given company. */
    Activity company(String name) {
        Activity main = logIn("13800000001", "abc123");
        // click fails at once when no shown view has the text, so the tab label must be on screen
        // before it is tapped.
        waitFor(() -> texts(main).contains("公司"));
        click(main, "公司");
        waitFor(() -> texts(main).contains(name));
        click(main, name);
        Activity company = next(main);
        // More than six texts means the profile's data has loaded, not just its section heading.
        waitFor(() -> texts(company).contains("基本工商信息") && texts(company).size() > 6);
        return company;
    }

    /** Logs in and opens the mine tab, then the entry with the given text. */
    static Activity mine(String entry) {
        Activity main = logIn("13800000001", "abc123");
        // click idles the main looper itself, so the mine entry can be tapped right after without
        // a wait.
        click(main, "我的");
        click(main, entry);
        return next(main);
    }

    /** Applies for the file, is told on the next tap that it is pending, and opens it on the tap after (granted by then). */
    static Activity applyThenOpen(Activity screen, String file) {
        click(screen, file);
        // The first tap only shows a confirm popup; clickPopup waits until it shows before tapping
        // its button.
        clickPopup("确定");
        // The application goes to the stub server off the main thread, so its toast is awaited
        // rather than read at once.
        waitFor(() -> "申请已提交".equals(toast()));
        click(screen, file);
        waitFor(() -> "资料申请中，请耐心等待".equals(toast()));
        click(screen, file);
        return next(screen);
    }

    static void waitForPdf(Activity pdf) {
        // The PDF renders asynchronously; each stub file has one page, so a count of one means it
        // is shown.
        waitFor(() -> pdf.<PDFView>findViewById(R.id.pdfView).getPageCount() == 1);
    }

    @Test
    public void profileLabelsProjectAndAddressOnTheMap() {
        Activity company = company(ROBOT);
        assertTrue(texts(company).containsAll(Arrays.asList(ROBOT, "中外合资（合资·合作）", "工业机器人制造", "150人", "机器人", "智能制作",
                "协作机器人总部项目", "浙江省杭州市西湖区文三路90号")));
        click(company, "浙江省杭州市西湖区文三路90号");
        Activity map = next(company);
        assertEquals(CompanyAddressActivity.class, map.getClass());
        AMap aMap = map.<MapView>findViewById(R.id.map).getMap();
        // The marker appears only once the address is placed, so the test waits for exactly one.
        waitFor(() -> aMap.markers.size() == 1);
        LatLng at = aMap.markers.get(0).options.position;
        assertEquals(30.2741, at.latitude, 1e-6);
        assertEquals(120.1551, at.longitude, 1e-6);
        // The map's camera is centred on the marker's position.
        assertEquals(at, aMap.camera.target);
        assertTrue(texts(map).contains("浙江省杭州市西湖区文三路90号"));
    }

    @Test
    public void applyForAFileThenReadItOnceGranted() {
        Activity company = company(ROBOT);
        Activity pdf = applyThenOpen(company, "基本工商信息");
        assertEquals(PdfActivity.class, pdf.getClass());
        assertTrue(texts(pdf).contains("基本工商信息"));
        waitForPdf(pdf);
    }

    @Test
    public void projectPapersOpenACompanysPapers() {
        Activity list = mine("项目论文库");
        waitFor(() -> texts(list).contains(ROBOT));
        assertTrue(texts(list).contains("苏州新源动力科技有限公司"));
        click(list, ROBOT);
        Activity papers = next(list);
        assertTrue(texts(papers).containsAll(Arrays.asList(ROBOT, "项目概况报告", "基本工商信息", "初调报告", "尽调报告")));
        click(papers, "项目概况报告");
        Activity pdf = next(papers);
        assertTrue(texts(pdf).contains("项目概况报告"));
        waitForPdf(pdf);
    }

    @Test
    public void searchPapersByCompanyName() {
        Activity search = mine("找加盟");
        Activity found = search(search, "机器人");
        waitFor(() -> texts(found).contains(ROBOT));
        // Only one stub company matches "机器人", so the search list holds a single row.
        assertEquals(1, found.<RecyclerView>findViewById(R.id.recyclerview).getAdapter().getItemCount());
        Activity none = search(search, "无此公司");
        waitFor(() -> texts(none).contains("暂无数据"));
    }

    @Test
    public void industryReportsByTabPagedAndOpened() {
        Activity reports = mine("行业论文库");
        waitFor(() -> texts(reports).containsAll(Arrays.asList("新能源", "智能制造", "生物医药")));
        RecyclerView list = reports.findViewById(R.id.recyclerview);
        // The first page of the first tab holds 10 reports; loading more adds one, for 11.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(texts(reports).contains("储能市场展望"));
        first(reports.getWindow().getDecorView(), SmartRefreshLayout.class).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        click(reports, "储能市场展望");
        Activity pdf = next(reports);
        assertEquals(PdfActivity.class, pdf.getClass());
        // The PDF screen's title is the library's name, not the report's.
        assertTrue(texts(pdf).contains("行业论文库"));
        waitForPdf(pdf);
        // The reports screen is still open under the PDF, so its other tab can be tapped.
        click(reports, "智能制造");
        waitFor(() -> texts(reports).contains("工业机器人产业链分析"));
    }

    @Test
    public void companyFromAProjectLeadsBackToThatProject() {
        Activity main = logIn("13800000001", "abc123");
        waitFor(() -> texts(main).contains("动力电池生产基地项目"));
        click(main, "动力电池生产基地项目");
        Activity project = next(main);
        waitFor(() -> texts(project).contains("苏州新源动力科技有限公司"));
        click(project, "兑换项目");
        // The popup's button is found by the app's own string resource, so the test follows that
        // text.
        clickPopup(project.getString(R.string.go_exchange));
        // The company row becomes clickable only after the exchange succeeds.
        waitFor(() -> project.findViewById(R.id.ll_company_detail).isClickable());
        click(project, "企业详情");
        Activity company = next(project);
        waitFor(() -> texts(company).containsAll(Arrays.asList("苏州新源动力科技有限公司", "新能源", "新材料", "动力电池生产基地项目")));
        click(company, "动力电池生产基地项目");
        // The project row starts the project screen with the id as a long extra, here 201.
        assertEquals(201, nextIntent(company).getLongExtra("projectId", 0));
    }

    @Test
    public void bestReportDialogCancelsWithoutApplying() {
        Activity company = company(ROBOT);
        click(company, "尽调报告");
        clickPopup("取消");
        // popup() returns the latest popup, so the cancelled one is kept here and the wait checks
        // that it closes.
        PopupWindow first = popup();
        waitFor(() -> !first.isShowing());
        click(company, "尽调报告");
        clickPopup("确定");
        waitFor(() -> "申请已提交".equals(toast()));
        click(company, "尽调报告");
        // For this report the pending toast names it, unlike the general notice in applyThenOpen.
        waitFor(() -> "尽调报告申请中，请耐心等待".equals(toast()));
    }

    @Test
    public void companyWithoutDataOpensItsPapers_docInTheWordViewer_andJoinsTheList() {
        Activity main = logIn("13800000001", "abc123");
        click(main, "我的");
        click(main, "找加盟");
        Activity found = search(next(main), "康瑞");
        waitFor(() -> texts(found).contains("南京康瑞生物医药有限公司"));
        click(found, "南京康瑞生物医药有限公司");
        Activity papers = next(found);
        assertEquals(ProjectPaperCompanyActivity.class, papers.getClass());
        // This company has no overview report, so only the other papers are listed.
        assertTrue(!texts(papers).contains("项目概况报告"));
        Activity doc = applyThenOpen(papers, "基本工商信息");
        assertEquals(DocActivity.class, doc.getClass());
        String url = shadowOf(doc.<WebView>findViewById(R.id.webView)).getLastLoadedUrl();
        // A doc file opens in the web Office viewer with the stub server's file URL as its source.
        // Only the start and end are checked because the server's port changes from test to test.
        assertTrue(url, url.startsWith("https://view.officeapps.live.com/op/view.aspx?src=http") && url.endsWith("/files/ent-103-5.doc"));
        // The main screen is still open under the others, so its mine tab entry can be tapped
        // again.
        click(main, "项目论文库");
        Activity list = next(main);
        waitFor(() -> texts(list).contains("南京康瑞生物医药有限公司"));
    }

    @Test
    public void badCompanyIdFinishes_unplaceableAddressLeavesTheMapEmpty_keywordSubscribes() {
        // A company id of 0 makes the screen finish during setup and show a toast, so both are
        // checked without waiting.
        Activity company = launch(CompanyActivity.class, new Intent().putExtra("companyId", 0L));
        assertTrue(company.isFinishing());
        assertEquals("数据异常", toast());
        Activity map = launch(CompanyAddressActivity.class, new Intent().putExtra("address", "无名路1号"));
        // One idle pass lets the placing of the address finish; an address that cannot be placed
        // leaves no marker.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.<MapView>findViewById(R.id.map).getMap().markers.isEmpty());
        Activity found = search(mine("找加盟"), "机器人");
        waitFor(() -> texts(found).contains(ROBOT));
        click(found, "订阅");
        waitFor(() -> "订阅成功".equals(toast()));
    }
}
