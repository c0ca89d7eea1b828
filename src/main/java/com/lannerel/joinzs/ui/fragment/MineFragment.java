/*
 * Builds the profile screen: a RecyclerView whose adapter lists banner items beneath an inflated
 * header holding the user's avatar, nickname, address, three counters and navigation entries. The
 * header is first filled from cached preferences, then from two network requests (the profile and
 * a page of banners) fired at startup, on pull-to-refresh and on an EventBus message of type 12.
 * The page and refreshAll fields are shared by the refresh listeners and the banner callback, and
 * decide whether a response replaces or appends the list. A scroll listener fades the title bar
 * in, and EventBus messages of type 4 and 5 update the nickname or avatar.
 */
package com.lannerel.joinzs.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.Banner;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.model.ListData;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.User;
import com.lannerel.joinzs.ui.activity.mine.AboutUsActivity;
import com.lannerel.joinzs.ui.activity.mine.CallCenterActivity;
import com.lannerel.joinzs.ui.activity.mine.IndustryPaperActivity;
import com.lannerel.joinzs.ui.activity.mine.NoticeActiivty;
import com.lannerel.joinzs.ui.activity.mine.ProjectAttentionActivity;
import com.lannerel.joinzs.ui.activity.mine.ProjectLookedActivity;
import com.lannerel.joinzs.ui.activity.mine.ProjectOrderLockActivity;
import com.lannerel.joinzs.ui.activity.mine.ProjectPaperActivity;
import com.lannerel.joinzs.ui.activity.mine.SearchJionActivity;
import com.lannerel.joinzs.ui.activity.mine.SettingActivity;
import com.lannerel.joinzs.ui.activity.mine.SubscriptionActivity;
import com.lannerel.joinzs.ui.adapter.MineAdapter;
import com.lannerel.joinzs.ui.view.CircleImageView;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.lannerel.joinzs.utils.ToastUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.b;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Sent as "current" in the next banner request. Pull-to-refresh and type 12 messages reset it
     * to 1, and it is incremented after every banner response that carries list data.
     */
    private int page = 1;// 第一次启动时的页码为1
    /**
     * Read inside the banner response: true replaces the adapter's data and false appends to it.
     * Only load-more sets it to false, and it stays false until the next pull-to-refresh or type
     * 12 message.
     */
    private boolean refreshAll = true;//是否刷新全部，默认刷新全部

    /**
     * The views from here down to settingLayout live in the header layout and are looked up by
     * hand in initView rather than bound by ButterKnife.
     */
    private CircleImageView avatarImage;
    private TextView nicknameView;
    private TextView addressView;
    private TextView followUpView;
    private TextView attentionView;
    private TextView lookView;
    private LinearLayout followLayout;
    private LinearLayout attentionLayout;
    private LinearLayout lookLayout;

    private RelativeLayout lookEntry;
    private RelativeLayout subscriptionEntry;
    private RelativeLayout paperEntry;
    private RelativeLayout annunciateEntry;
    private RelativeLayout callEntry;
    private RelativeLayout aboutEntry;

    private LinearLayout industryPaperLayout;

    private LinearLayout settingLayout;
    /**
     * Bound by MineFragment_ViewBinding from the fragment's own layout. Clicking the toolbar
     * reaches onViewClicked.
     */
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.civ_avatar_top)
    CircleImageView civAvatarTop;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Shows banners as its items, with the inflated header added above them.
     */
    private MineAdapter mineAdapter;


    /**
     * Backing list handed to the adapter. It is created in initData, so initData must run before
     * initView or the adapter receives null.
     */
    private List<Banner> banners;

    /**
     * Sum of every dy reported to onScrolled since the listener was added. It is never reset.
     */
    private int scrollOffset = 0;//滑动距离

    /**
     * Reused by every navigation; each click overwrites it with a new Intent.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status bar with colorPrimary, the same colour the title bar gets once it is
        // fully scrolled in.
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).init();
    }

    @Override
    protected void initData() {
        banners = new ArrayList<>();
    }

    @Override
    protected void initView() {

        // Inflated with no parent and attached to the adapter further down. Every lookup below
        // must come before loadUserInfo, which writes into these views.
        View headerView = getLayoutInflater().inflate(R.layout.header_mine, null);

        settingLayout = headerView.findViewById(R.id.ll_setting);
        settingLayout.setOnClickListener(this);

        avatarImage = headerView.findViewById(R.id.civ_avatar);
        nicknameView = headerView.findViewById(R.id.tv_nickname);
        addressView = headerView.findViewById(R.id.tv_address);
        followUpView = headerView.findViewById(R.id.tv_follow_up);
        attentionView = headerView.findViewById(R.id.tv_attention);
        lookView = headerView.findViewById(R.id.tv_look);

        followLayout = headerView.findViewById(R.id.ll_follow);
        followLayout.setOnClickListener(this);
        lookLayout = headerView.findViewById(R.id.ll_look);
        lookLayout.setOnClickListener(this);
        attentionLayout = headerView.findViewById(R.id.ll_attention);
        attentionLayout.setOnClickListener(this);

        lookEntry = headerView.findViewById(R.id.rl_look);
        lookEntry.setOnClickListener(this);
        subscriptionEntry = headerView.findViewById(R.id.rl_subscription);
        subscriptionEntry.setOnClickListener(this);
        paperEntry = headerView.findViewById(R.id.rl_paper);
        paperEntry.setOnClickListener(this);
        annunciateEntry = headerView.findViewById(R.id.rl_annunciate);
        annunciateEntry.setOnClickListener(this);
        callEntry = headerView.findViewById(R.id.rl_call);
        callEntry.setOnClickListener(this);

        aboutEntry = headerView.findViewById(R.id.rl_about);
        aboutEntry.setOnClickListener(this);

        industryPaperLayout = headerView.findViewById(R.id.ll_industry_paper);
        industryPaperLayout.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(manager);
        mineAdapter = new MineAdapter(getActivity(), R.layout.item_mine, banners);
        recyclerview.setAdapter(mineAdapter);
        mineAdapter.addHeaderView(headerView);


        // Cached preference values show at once, and the network responses overwrite them later.
        loadUserInfo();// 加载用户信息

        // When offline, only the cached values appear and nothing is requested until a
        // pull-to-refresh or a type 12 message.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            loadMyInfo(); // 加载用户信息
            loadBanners(); // 加载轮播图信息
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.network_is_not_connected));
        }

    }


    @Override
    protected void initListener() {
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                if (NetworkUtils.isNetworkConnected(getActivity())) {

                    // Resets state before requesting: refreshAll true and page 1 make the banner
                    // response replace the list with the first page. b(true) is the counterpart of
                    // the b(false) loadBanners calls on an empty or last page.
                    refreshAll = true;
                    page = 1;
                    MineFragment.this.refreshLayout.b(true);

                    loadMyInfo();
                    loadBanners();

                } else {
                    // When offline, g() (the same call the request callbacks make) runs at once,
                    // and a toast is shown.
                    MineFragment.this.refreshLayout.g();
                    ToastUtils.showToast(getActivity(), getString(R.string.network_is_not_connected));
                }

            }
        });
        // 上拉加载
        refreshLayout.a(new b() {
            @Override
            public void a(RefreshLayout refreshLayout) {

                if (NetworkUtils.isNetworkConnected(getActivity())) {
                    // Load-more asks only for the banner page held in page and appends it. The
                    // profile is not reloaded.
                    refreshAll = false;
                    loadBanners();
                } else {
                    refreshLayout.i();
                    ToastUtils.showToast(getActivity(), getString(R.string.network_is_not_connected));
                }

            }
        });
        // 滑动监听
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollOffset += dy;
                int toolbarHeight = toolBar.getBottom();
                int postion = scrollOffset;
                // Until the toolbar is laid out its bottom is 0. Returning here avoids dividing by
                // zero, but the offset has already accumulated.
                if (toolbarHeight == 0) return;
                // Example: toolbar bottom 168 and offset 84 give scale 0.5 and alpha 127.5, cast
                // to 127, so the title background is half-opaque (60,145,254) and the toolbar
                // stays hidden. Past 168 the background switches to colorPrimary and the toolbar
                // shows.
                if (postion <= toolbarHeight) {
                    float scale = (float) postion / toolbarHeight;
                    float alpha = (255 * scale);
                    llTitle.setBackgroundColor(Color.argb((int) alpha, 60, 145, 254));
                    toolBar.setVisibility(View.GONE);
                } else {
                    llTitle.setBackgroundResource(R.color.colorPrimary);
                    toolBar.setVisibility(View.VISIBLE);
                }
            }
        });


    }


    // 加载用户信息
    private void loadUserInfo() {

        // init with this preference file name has to precede the getters below.
        SharePreferenceManager.init(getActivity(), "com.lannerel.joinzs.user");
        String avatarPath = SharePreferenceManager.getUserInfoAvatar();
        // An empty cached path leaves both avatar views unchanged. The nickname is set
        // unconditionally, even when empty.
        if (StringUtils.isNotEmpty(avatarPath)) {
            GlideLoader.getInstance().loadImage(getActivity(), avatarPath, avatarImage, GlideLoader.LoadOption.LOAD_AVATAR_FALSE);
            GlideLoader.getInstance().loadImage(getActivity(), avatarPath, civAvatarTop, GlideLoader.LoadOption.LOAD_AVATAR_FALSE);
        }

        String nickname = SharePreferenceManager.getUserInfoNickname();
        nicknameView.setText(nickname);
        toolbarTitle.setText(nickname);

    }

    @OnClick(R.id.toolbar)
    public void onViewClicked() {
        // Opens the same screen as the header's ll_setting entry.
        intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Each case opens one screen; a click from any other id does nothing.
        switch (v.getId()) {

            case R.id.ll_industry_paper:  // 行业论文库
                intent = new Intent(getActivity(), IndustryPaperActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_setting:  // 设置
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_follow: //项目跟进
                intent = new Intent(getActivity(), ProjectOrderLockActivity.class);
                // Only three screens receive extras: ProjectOrderLockActivity gets "type" 0,
                // SubscriptionActivity gets "type" 2, and AboutUsActivity gets a "key" string.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.ll_attention: //关注项目
                intent = new Intent(getActivity(), ProjectAttentionActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_look: //查看项目
                intent = new Intent(getActivity(), ProjectLookedActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_look: //找加盟
                intent = new Intent(getActivity(), SearchJionActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_subscription: //项目订阅
                intent = new Intent(getActivity(), SubscriptionActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.rl_paper: //项目论文库
                intent = new Intent(getActivity(), ProjectPaperActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_annunciate: //公告
                intent = new Intent(getActivity(), NoticeActiivty.class);
                startActivity(intent);
                break;
            case R.id.rl_call: //拨打客户热线
                intent = new Intent(getActivity(), CallCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_about: //关于我们
                intent = new Intent(getActivity(), AboutUsActivity.class);
                intent.putExtra("key", "tcl");
                startActivity(intent);
                break;

        }
    }

    /**
     * 我的 - 获取个人信息
     */
    private void loadMyInfo() {

        // The app token from JsonParams is passed with the profile request.
        String token = JsonParams.getAppToken(getActivity());
        OkGo.<LzyResponse<User>>post("https://api.example/gemini-api/api/user/getMyInfo4APP")
                .a("token", token)
                .execute(new DialogCallback<LzyResponse<User>>(getActivity()) {
                    @Override
                    public void b(Response<LzyResponse<User>> response) {

                        User user = JsonParams.getResult(response.a());
                        if (user != null) {

                            String headPic = user.getHeadPic();
                            // The avatar is replaced only for a non-empty headPic, while nickname
                            // and address are set exactly as returned.
                            if (StringUtils.isNotEmpty(headPic)) {
                                GlideLoader.getInstance().loadImage(getActivity(), headPic, avatarImage, GlideLoader.LoadOption.LOAD_AVATAR_FALSE);
                                GlideLoader.getInstance().loadImage(getActivity(), headPic, civAvatarTop, GlideLoader.LoadOption.LOAD_AVATAR_FALSE);
                            }

                            String nickname = user.getNickname();
                            nicknameView.setText(nickname);
                            toolbarTitle.setText(nickname);

                            String address = user.getAddress();
                            addressView.setText(address);
                            int appointmentLockCount = user.getAppointmentLockCount();
                            // The integer counts are turned into text by concatenation, e.g. 3
                            // becomes "3".
                            followUpView.setText(appointmentLockCount + "");
                            int attentionCount = user.getAttentionCount();
                            attentionView.setText(attentionCount + "");
                            int viewCount = user.getViewCount();
                            lookView.setText(viewCount + "");

                        }
                    }


                    @Override
                    public void a() {
                        super.a();

                        refreshLayout.g(); // 结束下拉刷新
                        refreshLayout.h(); // 结束上啦加载
                    }
                });
    }


    // 获取轮播图信息
    private void loadBanners() {

        // Request body: the current page, a page size of 10, notch 0 and type 2, serialised to
        // JSON by JsonParams.toJsonBody.
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", page);
        map.put("size", 10);
        map.put("notch", 0);
        map.put("type", 2);
        String jsonBody = JsonParams.toJsonBody(map);
        OkGo.<LzyResponse<ListData<Banner>>>post("https://api.example/gemini-api/api/community/getBanner")
                .a(jsonBody)
                .execute(new DialogCallback<LzyResponse<ListData<Banner>>>(getActivity()) {

                    @Override
                    public void b(Response<LzyResponse<ListData<Banner>>> response) {

                        ListData listData = JsonParams.getResult(response.a());
                        if (listData != null) {

                            List<Banner> bannerList = listData.getList();

                            // For a null or empty list the adapter data stays as it was and
                            // b(false) is called. page still increments below.
                            if (bannerList != null && bannerList.size() > 0) {
                                if (refreshAll) {
                                    mineAdapter.setNewData(bannerList);
                                } else {
                                    mineAdapter.addData(bannerList);
                                }
                            } else {
                                refreshLayout.b(false);//关闭加载更多功能
                            }


                            // Example: with totalPage 3, the response for page 3 calls b(false)
                            // and page becomes 4.
                            int totalPage = listData.getTotalPage();
                            if (page == totalPage) {
                                refreshLayout.b(false);//关闭加载更多功能
                            }
                            // Incremented after a refresh as well, so the first load-more after a
                            // refresh asks for page 2.
                            ++page;
                        }
                    }

                    @Override
                    public void a() {
                        super.a();

                        refreshLayout.g(); // 结束下拉刷新
                        refreshLayout.h(); // 结束上啦加载
                    }

                });

    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    // 接收EventBus发送过来的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(EventBusMessage eventBusMessage) {

        // For type 4 the message text is the new nickname, applied to both the header name and
        // toolbarTitle.
        if (eventBusMessage.getType() == 4) {
            String nickname = eventBusMessage.getMsg();
            if (StringUtils.isNotEmpty(nickname)) {
                nicknameView.setText(nickname);
                toolbarTitle.setText(nickname);
            }

        } else if (eventBusMessage.getType() == 5) {
            // Type 5 carries a new avatar path, loaded into both avatar views. An empty message is
            // ignored.
            String headPic = eventBusMessage.getMsg();
            if (StringUtils.isNotEmpty(headPic)) {

                GlideLoader.getInstance().loadImage(getActivity(), headPic, avatarImage, GlideLoader.LoadOption.LOAD_AVATAR_FALSE);
                GlideLoader.getInstance().loadImage(getActivity(), headPic, civAvatarTop, GlideLoader.LoadOption.LOAD_AVATAR_FALSE);
            }

        } else if (eventBusMessage.getType() == 12) {

            // Type 12 repeats the pull-to-refresh reset and both requests, but when offline it
            // does nothing and shows no toast.
            if (NetworkUtils.isNetworkConnected(getActivity())) {

                refreshAll = true;
                page = 1;
                refreshLayout.b(true);

                loadMyInfo();
                loadBanners();
            }

        }

    }

}
