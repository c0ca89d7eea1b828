/*
 * Home screen that shows an auto-turning banner above one list with three tabs: recommended
 * projects, newest projects and newest companies. Tab changes, pull refresh and the paging
 * listener all lead to loadTabData or one of the three load methods. Each load method posts a JSON
 * page request and feeds the result into that tab's adapter. page and refreshing are shared by all
 * tabs: page is the next page to ask for and goes back to 1 on every fresh load, and refreshing
 * decides whether a response replaces or extends the list.
 */
package com.lannerel.joinzs.ui.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.Banner;
import com.lannerel.joinzs.model.HomeCompany;
import com.lannerel.joinzs.model.ListData;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.Project;
import com.lannerel.joinzs.ui.activity.basic.WebViewActivity;
import com.lannerel.joinzs.ui.activity.homepage.SearchProjectCompanyActivity;
import com.lannerel.joinzs.ui.adapter.HomeChainAdapter;
import com.lannerel.joinzs.ui.adapter.HomeCompanyAdapter;
import com.lannerel.joinzs.ui.view.BannerViewHolder;
import com.lannerel.joinzs.utils.TabLayoutUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePageFragment extends BaseFragment {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    /**
     * Backing lists for the three adapters built in initView, which passes them in, so they have
     * to exist before it runs; initData creates them.
     */
    private List<Project> recommendProjects;
    private List<Project> newProjects;
    private List<HomeCompany> companies;
    private HomeChainAdapter recommendAdapter;
    private HomeChainAdapter newProjectAdapter;
    private HomeCompanyAdapter companyAdapter;
    /**
     * Holds 1, 2 or 3 for recommended, newest projects and companies, which is the tab position
     * plus one. It starts at 1 to match the tab that is added already selected.
     */
    private int currentTab = 1; //当前选择tab位置
    /**
     * Next page number to request. One counter serves all three tabs, because every tab switch
     * goes through loadTabData and resets it to 1.
     */
    private int page = 1;
    /**
     * True when the next list response should replace the adapter data; the paging listener sets
     * it false so that responses are appended.
     */
    private boolean refreshing = true;
    private List<Banner> banners;
    /**
     * Stays true until a banner response has at least one item, so the first tab retries the
     * banner request on later loads only while no banners are shown.
     */
    private boolean bannerPending = true;

    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initData() {
        banners = new ArrayList<>();
        recommendProjects = new ArrayList<>();
        newProjects = new ArrayList<>();
        companies = new ArrayList<>();
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);

        recommendAdapter = new HomeChainAdapter(getActivity(), R.layout.item_project, recommendProjects);
        newProjectAdapter = new HomeChainAdapter(getActivity(), R.layout.item_project, newProjects);
        companyAdapter = new HomeCompanyAdapter(getActivity(), R.layout.item_chian_company, companies);
        // Only the recommended adapter is attached at first, matching the default tab, and only it
        // gets an empty view; the tab listener swaps in the other two.
        recyclerview.setAdapter(recommendAdapter);
        recommendAdapter.setEmptyView(R.layout.view_empty, recyclerview);


        // The first banner and recommendation loads run only with a network; otherwise a toast is
        // shown and the list stays empty until a refresh or tab change.
        if(NetworkUtils.isNetworkConnected(getActivity())){
            loadBanners();
            loadRecommendProjects();
        }else{
            ToastUtils.showToast(getActivity(),getString(R.string.network_is_not_connected));
        }
    }


    @Override
    protected void initListener() {
        // The first tab is added as selected before the listener exists, so no onTabSelected fires
        // for it and its first data comes from initView.
        tabLayout.addTab(tabLayout.newTab().setText("推荐"), true);
        tabLayout.addTab(tabLayout.newTab().setText("最新"));
        tabLayout.addTab(tabLayout.newTab().setText("公司"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A case swaps the adapter only when coming from another tab, then records the new
                // code and reloads page 1. Example: moving from companies (3) to position 1 sets
                // newProjectAdapter, currentTab becomes 2, and loadNewProjects runs with page
                // reset to 1.
                switch (tab.getPosition()) {
                    case 0:
                        if(currentTab == 2){
                            recyclerview.setAdapter(recommendAdapter);
                        }else if(currentTab == 3){
                            recyclerview.setAdapter(recommendAdapter);
                        }
                        currentTab = 1;
                        loadTabData(currentTab);
                        break;
                    case 1:
                        if(currentTab == 1){
                            recyclerview.setAdapter(newProjectAdapter);
                        }else if(currentTab == 3){
                            recyclerview.setAdapter(newProjectAdapter);
                        }
                        currentTab = 2;
                        loadTabData(currentTab);
                        break;
                    case 2:
                        if(currentTab == 1){
                            recyclerview.setAdapter(companyAdapter);
                        }else if(currentTab == 2){
                            recyclerview.setAdapter(companyAdapter);
                        }
                        currentTab = 3;
                        loadTabData(currentTab);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        TabLayoutUtils.setTabLayoutIndicator(tabLayout, 0); //设置指示器宽度
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadTabData(currentTab);
            }
        });
        // Second listener, registered through a(...). Its a(RefreshLayout) fetches the next page
        // of the current tab without resetting page and sets refreshing false so the result is
        // appended; offline it calls i() on the layout and shows a toast.
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(RefreshLayout refreshLayout) {
                if(NetworkUtils.isNetworkConnected(getActivity())){
                    refreshing = false;
                    switch (currentTab) {
                        case 1:
                            loadRecommendProjects();
                            break;
                        case 2:
                            loadNewProjects();
                            break;
                        case 3:
                            loadNewCompanies();
                            break;
                        default:
                            break;
                    }
                }else{
                    refreshLayout.i();
                    ToastUtils.showToast(getActivity(),getString(R.string.network_is_not_connected));
                }
            }
        });
    }

    /**
     * Fresh load of one tab code: sets refreshing, resets page to 1 and calls b(true) on the
     * layout before dispatching. The parameter shadows the field, and callers pass the field.
     * Offline it calls g() and h() instead and shows a toast.
     */
    private void loadTabData(int currentTab) {
        if(NetworkUtils.isNetworkConnected(getActivity())){
            refreshing = true;
            page = 1;
            refreshLayout.b(true);
            switch (currentTab) {
                case 1:
                    if(bannerPending){
                        loadBanners();
                    }
                    loadRecommendProjects();
                    break;
                case 2:
                    loadNewProjects();
                    break;
                case 3:
                    loadNewCompanies();
                    break;
                default:
                    break;
            }
        }else{
            refreshLayout.g();
            refreshLayout.h();
            ToastUtils.showToast(getActivity(),getString(R.string.network_is_not_connected));
        }
    }


    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        intent = new Intent(getActivity(), SearchProjectCompanyActivity.class);
        startActivity(intent);
    }

    /**
     * banner
     */
    private void loadBanners() {

        // Asks for page 1 of 10 banners with fixed notch and type values; unlike the list
        // requests, it sends no token header.
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", 1);
        map.put("size", 10);
        map.put("notch", 0);
        map.put("type", 1);
        String jsonBody = JsonParams.toJsonBody(map);

        PostRequest<LzyResponse<ListData<Banner>>> request = OkGo.<LzyResponse<ListData<Banner>>>post("https://test.example/gemini-api/api/community/getBanner").a(jsonBody);
        request.execute(new DialogCallback<LzyResponse<ListData<Banner>>>(getActivity()) {
            @Override
            public void b(Response<LzyResponse<ListData<Banner>>> response) {
                // A null result or an empty list leaves bannerPending true, so a later first-tab
                // load tries again.
                ListData<Banner> listData = JsonParams.getResult(response.a());
                if (listData != null) {
                    banners = listData.getList();
                    if (banners != null && banners.size() > 0) {
                        bannerPending = false;
                        showBanners();
                    }
                }
            }
        });
    }

    /**
     * 展示banner
     */
    private void showBanners() {
        adjustBannerHeight(rlBanner);
        // Each page is a BannerViewHolder inflated from item_banner_img and bound to an item of
        // the banners list set by the last response.
        convenientBanner.setPages(new CBViewHolderCreator() {
                               @Override
                               public BannerViewHolder createHolder(View itemView) {
                                   return new BannerViewHolder(itemView,getActivity());
                               }

                               @Override
                               public int getLayoutId() {
                                   return R.layout.item_banner_img;
                               }
                           }, banners)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.mipmap.page_indicator_unfocused, R.mipmap.page_indicator_focused})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        //点击事件
                        try {
                            // A click opens WebViewActivity with the banner's href as linkUrl and
                            // its title as pageTitle; any exception while reading the item or
                            // starting the activity is printed and the click is dropped.
                            String href = banners.get(position).getHref();
                            String title=banners.get(position).getTitle();
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("linkUrl", href);
                            intent.putExtra("pageTitle",title);
                            getActivity().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Turning with a 4000 ms interval starts only when convenientBanner.a() returns false.
        if (!convenientBanner.a()) {
            convenientBanner.startTurning(4000L);
        }
    }

    /**
     * 调整banner的高度
     */
    private void adjustBannerHeight(RelativeLayout rlBanner) {
        try {
            // The height is the screen width divided by 1.923, rounded down: a 1080 px wide screen
            // gives about 561.6, so 561 px. Any exception leaves the height as it was.
            Point p = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(p);
            int width = p.x;
            ViewGroup.LayoutParams layoutParams = rlBanner.getLayoutParams();
            double height = width / 1.923;
            layoutParams.height = (int) Math.floor(height);
            rlBanner.setLayoutParams(layoutParams);
        } catch (Exception e) {
            //ignored
        }
    }

    /**
     * 推荐
     */
    private void loadRecommendProjects() {
        // Posts the current page with size 10 and the app token as the token header.
        String appToken = JsonParams.getAppToken(getActivity());
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", page);
        map.put("size", 10);
        String jsonBody = JsonParams.toJsonBody(map);

        PostRequest<LzyResponse<ListData<Project>>> request = OkGo.<LzyResponse<ListData<Project>>>post("https://test.example/gemini-api/api/project/getCommendProjects").headers("token", appToken).a(jsonBody);
        request.execute(new DialogCallback<LzyResponse<ListData<Project>>>(getActivity()) {
            @Override
            public void b(Response<LzyResponse<ListData<Project>>> response) {
                ListData<Project> listData = JsonParams.getResult(response.a());
                if (listData != null) {
                    List<Project> list = listData.getList();
                    if (list != null && list.size() > 0) {

                        // A fresh load replaces the list and a paging load adds to its end.
                        if (refreshing) {
                            recommendAdapter.setNewData(list);
                        } else {
                            recommendAdapter.addData(list);
                        }
                    } else {
                        // An empty or missing page clears the list only on a fresh load and calls
                        // b(false) on the layout either way.
                        if (refreshing) {
                            recommendAdapter.setNewData(new ArrayList<Project>());
                        }
                        refreshLayout.b(false);
                    }
                    // b(false) is also called when the page just loaded equals totalPage, and page
                    // then moves on. Example: with totalPage 3, loading page 3 calls b(false) and
                    // page becomes 4.
                    int totalPage = listData.getTotalPage();
                    if (page == totalPage) {
                        refreshLayout.b(false);
                    }
                    ++page;
                }
            }

            // Besides the base a(), this calls g() and h() on the layout, the same pair
            // loadTabData calls when it skips a load offline.
            @Override
            public void a() {
                super.a();
                refreshLayout.g();
                refreshLayout.h();
            }
        });
    }

    /**
     * 最新项目
     */
    private void loadNewProjects() {
        // Same flow as loadRecommendProjects, but for newest projects and newProjectAdapter: 10
        // per page, with the same replace-or-append and end-of-pages handling.
        String appToken = JsonParams.getAppToken(getActivity());
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", page);
        map.put("size", 10);
        String jsonBody = JsonParams.toJsonBody(map);

        PostRequest<LzyResponse<ListData<Project>>> request = OkGo.<LzyResponse<ListData<Project>>>post("https://test.example/gemini-api/api/project/getNewProjects").headers("token", appToken).a(jsonBody);
        request.execute(new DialogCallback<LzyResponse<ListData<Project>>>(getActivity()) {
            @Override
            public void b(Response<LzyResponse<ListData<Project>>> response) {
                ListData<Project> listData = JsonParams.getResult(response.a());
                if (listData != null) {
                    List<Project> list = listData.getList();
                    if (list != null && list.size() > 0) {

                        if (refreshing) {
                            newProjectAdapter.setNewData(list);
                        } else {
                            newProjectAdapter.addData(list);
                        }
                    } else {
                        if (refreshing) {
                            newProjectAdapter.setNewData(new ArrayList<Project>());
                        }
                        refreshLayout.b(false);
                    }
                    int totalPage = listData.getTotalPage();
                    if (page == totalPage) {
                        refreshLayout.b(false);
                    }
                    ++page;
                }
            }

            @Override
            public void a() {
                super.a();
                refreshLayout.g();
                refreshLayout.h();
            }
        });
    }

    /**
     * 最新公司
     */
    private void loadNewCompanies() {
        // Companies come 20 per page and go into companyAdapter; the replace, append and
        // end-of-pages handling is the same as for projects.
        String appToken = JsonParams.getAppToken(getActivity());
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", page);
        map.put("size", 20);
        String jsonBody = JsonParams.toJsonBody(map);

        PostRequest<LzyResponse<ListData<HomeCompany>>> request = OkGo.<LzyResponse<ListData<HomeCompany>>>post("https://test.example/gemini-api/api/enterprise/getNewEnterprise").headers("token", appToken).a(jsonBody);
        request.execute(new DialogCallback<LzyResponse<ListData<HomeCompany>>>(getActivity()) {
            @Override
            public void b(Response<LzyResponse<ListData<HomeCompany>>> response) {
                ListData<HomeCompany> listData = JsonParams.getResult(response.a());
                if (listData != null) {
                    List<HomeCompany> list = listData.getList();
                    if (list != null && list.size() > 0) {

                        if (refreshing) {
                            companyAdapter.setNewData(list);
                        } else {
                            companyAdapter.addData(list);
                        }
                    } else {
                        if (refreshing) {
                            companyAdapter.setNewData(new ArrayList<HomeCompany>());
                        }
                        refreshLayout.b(false);
                    }
                    int totalPage = listData.getTotalPage();
                    if (page == totalPage) {
                        refreshLayout.b(false);
                    }
                    ++page;
                }
            }

            @Override
            public void a() {
                super.a();
                refreshLayout.g();
                refreshLayout.h();
            }
        });
    }


}
