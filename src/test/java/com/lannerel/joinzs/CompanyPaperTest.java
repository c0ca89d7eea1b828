package com.lannerel.joinzs;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.github.barteksc.pdfviewer.PDFView;
import com.lannerel.joinzs.ui.activity.homepage.CompanyAddressActivity;
import com.lannerel.joinzs.ui.activity.mine.DocActivity;
import com.lannerel.joinzs.ui.activity.mine.PdfActivity;
import com.lannerel.joinzs.ui.activity.mine.ProjectPaperCompanyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompanyPaperTest extends AppTest {
    static final String ROBOT = "杭州智行机器人有限公司";

    /** Logs in and opens the home page's company tab, then the given company. */
    Activity company(String name) {
        Activity main = logIn("13800000001", "abc123");
        waitFor(() -> texts(main).contains("公司"));
        click(main, "公司");
        waitFor(() -> texts(main).contains(name));
        click(main, name);
        Activity company = next(main);
        waitFor(() -> texts(company).contains("基本工商信息") && texts(company).size() > 6);
        return company;
    }

    /** Logs in and opens the mine tab, then the entry with the given text. */
    static Activity mine(String entry) {
        Activity main = logIn("13800000001", "abc123");
        click(main, "我的");
        click(main, entry);
        return next(main);
    }

    static void clickPopup(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        find(popup.getContentView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitForPdf(Activity pdf) {
        waitFor(() -> pdf.<PDFView>findViewById(R.id.pdfView).getPageCount() == 1);
    }

    @Test
    public void job24_profileLabelsProjectAndAddressOnTheMap() {
        Activity company = company(ROBOT);
        assertTrue(texts(company).containsAll(Arrays.asList(ROBOT, "中外合资（合资·合作）", "工业机器人制造", "150人", "机器人", "智能制作",
                "协作机器人总部项目", "浙江省杭州市西湖区文三路90号")));
        click(company, "浙江省杭州市西湖区文三路90号");
        Activity map = next(company);
        assertEquals(CompanyAddressActivity.class, map.getClass());
        AMap aMap = map.<MapView>findViewById(R.id.map).getMap();
        waitFor(() -> aMap.markers.size() == 1);
        LatLng at = aMap.markers.get(0).options.position;
        assertEquals(30.2741, at.latitude, 1e-6);
        assertEquals(120.1551, at.longitude, 1e-6);
        assertEquals(at, aMap.camera.target);
        assertTrue(texts(map).contains("浙江省杭州市西湖区文三路90号"));
    }

    @Test
    public void job25_applyForAFileThenReadItOnceGranted() {
        Activity company = company(ROBOT);
        click(company, "基本工商信息");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        clickPopup("确定");
        waitFor(() -> "申请已提交".equals(toast()));
        click(company, "基本工商信息");
        waitFor(() -> "资料申请中，请耐心等待".equals(toast()));
        click(company, "基本工商信息");
        Activity pdf = next(company);
        assertEquals(PdfActivity.class, pdf.getClass());
        assertTrue(texts(pdf).contains("基本工商信息"));
        waitForPdf(pdf);
    }

    @Test
    public void job26_projectPapersOpenACompanysPapers() {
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

    /** Types the keyword into the search box and presses the keyboard's search key. */
    static Activity search(Activity from, String keyword) {
        EditText box = from.findViewById(R.id.et_name);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return next(from);
    }

    @Test
    public void job27_searchPapersByCompanyName() {
        Activity search = mine("找加盟");
        Activity found = search(search, "机器人");
        waitFor(() -> texts(found).contains(ROBOT));
        assertEquals(1, found.<RecyclerView>findViewById(R.id.recyclerview).getAdapter().getItemCount());
        Activity none = search(search, "无此公司");
        waitFor(() -> texts(none).contains("暂无数据"));
    }

    @Test
    public void job28_industryReportsByTabPagedAndOpened() {
        Activity reports = mine("行业论文库");
        waitFor(() -> texts(reports).containsAll(Arrays.asList("新能源", "智能制造", "生物医药")));
        RecyclerView list = reports.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(texts(reports).contains("储能市场展望"));
        first(reports.getWindow().getDecorView(), SmartRefreshLayout.class).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        click(reports, "储能市场展望");
        Activity pdf = next(reports);
        assertEquals(PdfActivity.class, pdf.getClass());
        assertTrue(texts(pdf).contains("行业论文库"));
        waitForPdf(pdf);
        click(reports, "智能制造");
        waitFor(() -> texts(reports).contains("工业机器人产业链分析"));
    }
}
