package com.lannerel.joinzs.ui.activity.basic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.ui.fragment.ChainFragment;
import com.lannerel.joinzs.ui.fragment.HomePageFragment;
import com.lannerel.joinzs.ui.fragment.MineFragment;
import com.lannerel.joinzs.ui.fragment.MsgFragment;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：首页、招商链、消息、我的
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_chain)
    TextView tvChain;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.tv_unread)
    TextView tvUnread;

    private TextView[] tabs;
    private Fragment[] fragments = {new HomePageFragment(), new ChainFragment(), new MsgFragment(), new MineFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        tabs = new TextView[]{tvHome, tvChain, tvMsg, tvMine};
        showTab(0);
    }

    @Override
    protected void initListener() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        showTab(Arrays.asList(tabs).indexOf(v));
    }

    //切换Tab，所有页面首次都加入，其余隐藏
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (!fragments[i].isAdded()) {
                transaction.add(R.id.fl_content, fragments[i]);
            }
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            tabs[i].setSelected(i == index);
        }
        transaction.commit();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage event) {
        if (event.getType() == 2 && "MainActivity".equals(event.getMsg())) {
            finish();
        } else if (event.getType() == 11) { //未读消息数量
            int count = event.getNumberMsg();
            tvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
            tvUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
