/*
 * Shows research reports grouped by industry, one tab per industry. initData fetches the industry
 * list only when the network is connected; otherwise it only shows a toast. On a successful
 * response, each industry name becomes a tab, and IndustryPaperPagerAdapter builds the pages from
 * the same list, so tab i and page i refer to the same entry. The pager is then linked to the tab
 * layout.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.IndustryPaperType;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.adapter.IndustryPaperPagerAdapter;
import com.lannerel.joinzs.ui.view.EnhanceTabLayout;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * 行业研报
 */
public class IndustryPaperActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tabLayout)
    EnhanceTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Industries from the last successful load. The field is null until then, and the order of the
     * list sets the order of tabs and pages.
     */
    private List<IndustryPaperType> industryTypes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_industry_paper;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_WHITE)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initWidget() {
        toolbarTitle.setText(R.string.industry_paper);
    }

    @Override
    protected void initData() {
        if (NetworkUtils.isNetworkConnected(this)) {
            loadIndustryTypes();
        } else
            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
    }

    private void loadIndustryTypes() {
        // The app token from JsonParams is attached to the POST under the key "token".
        String token = JsonParams.getAppToken(this);
        PostRequest<LzyResponse<List<IndustryPaperType>>> request = OkGo.<LzyResponse<List<IndustryPaperType>>>post("https://test.backend.example/gemini-api/api/researchReport/getResearchIndustry").a("token", token);
        request.a(new DialogCallback<LzyResponse<List<IndustryPaperType>>>(this) {

            @Override
            public void b(com.lzy.okgo.model.Response<LzyResponse<List<IndustryPaperType>>> response) {
                industryTypes = response.body().result;
                // A null or empty list leaves the screen with no tabs and no adapter.
                if (industryTypes != null && industryTypes.size() > 0) {
                    int size = industryTypes.size();
                    for (int i = 0; i < size; i++) {
                        tabLayout.addTab(industryTypes.get(i).getName());
                    }
                    IndustryPaperPagerAdapter mIndustryPaperPagerAdapter = new IndustryPaperPagerAdapter(getSupportFragmentManager(), industryTypes);
                    viewPager.setAdapter(mIndustryPaperPagerAdapter);
                    // TabLayoutOnPageChangeListener moves the selected tab of the inner TabLayout
                    // as pages are swiped.
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
                    tabLayout.setupWithViewPager(viewPager);
                }
            }
        });
    }

}
