/*
 * Shows nine interest images that the user toggles on and off, tracking each choice in a
 * per-category boolean flag and in the shared selectedIds list. onViewClicked sends image taps to
 * toggleInterest. That method swaps the image, updates the list, sends a one-id unsubscribe
 * request when a choice is cleared, and then refreshes the skip/next button through
 * updateNextButton. The more and skip/next buttons post the whole selectedIds list through
 * subscribeSelected before navigating, or navigate at once when nothing is selected.
 * choosedInterest replays ids that arrive over EventBus through the same toggle path, and the back
 * key is swallowed.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.ui.activity.mine.SubscriptionActivity;
import com.lannerel.joinzs.ui.view.RatioImageView;
import com.lannerel.joinzs.utils.LogUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PredilectionActivity extends BaseActivity {

    /**
     * Image views for the nine category ids; toggleInterest switches each between its plain mipmap
     * and its _s_ mipmap to show whether it is selected.
     */
    @BindView(R.id.riv_53)
    RatioImageView riv53;
    @BindView(R.id.riv_87)
    RatioImageView riv87;
    @BindView(R.id.riv_21)
    RatioImageView riv21;
    @BindView(R.id.riv_59)
    RatioImageView riv59;
    @BindView(R.id.riv_20)
    RatioImageView riv20;
    @BindView(R.id.riv_41)
    RatioImageView riv41;
    @BindView(R.id.riv_39)
    RatioImageView riv39;
    @BindView(R.id.riv_55)
    RatioImageView riv55;
    @BindView(R.id.riv_49)
    RatioImageView riv49;
    /**
     * Acts as both the skip button and the next button; updateNextButton changes its text,
     * background and text colour between the two states.
     */
    @BindView(R.id.tv_skip_go)
    TextView tvSkipGo;
    /**
     * Reused for every navigation; only the target class and extras differ between branches.
     */
    private Intent intent;
    /**
     * Each flag mirrors whether its id is in selectedIds; toggleInterest always changes the flag
     * and the list together, and updateNextButton reads only the flags.
     */
    private Boolean selected20 = false;
    private Boolean selected21 = false;
    private Boolean selected39 = false;
    private Boolean selected41 = false;
    private Boolean selected49 = false;
    private Boolean selected53 = false;
    private Boolean selected55 = false;
    private Boolean selected59 = false;
    private Boolean selected87 = false;
    /**
     * Written only by updateNextButton, and true when at least one flag is set; it decides whether
     * the skip/next button subscribes or just moves on.
     */
    private Boolean nextEnabled = false;//标记按钮
    /**
     * Ids chosen so far, in the order they were selected; subscribeSelected sends the whole list
     * as its ids entry.
     */
    private List<String> selectedIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_predilection;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_WHITE)
                .statusBarDarkFont(true, 0.2f) //状态栏字体是深色，不写默认为亮色
                .init();
    }

    @Override
    protected void initWidget() {
        // toggleInterest, subscribeSelected and both buttons use this list, so it must be created
        // before any of them run.
        selectedIds = new ArrayList<>();
    }

    @OnClick({R.id.riv_53, R.id.riv_87, R.id.riv_21, R.id.riv_59, R.id.riv_20, R.id.riv_41, R.id.riv_39, R.id.riv_55, R.id.riv_49, R.id.tv_skip_go, R.id.riv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_20:
                toggleInterest("20");
                break;
            case R.id.riv_21:
                toggleInterest("21");
                break;
            case R.id.riv_39:
                toggleInterest("39");
                break;
            case R.id.riv_41:
                toggleInterest("41");
                break;
            case R.id.riv_49:
                toggleInterest("49");
                break;
            case R.id.riv_53:
                toggleInterest("53");
                break;
            case R.id.riv_55:
                toggleInterest("55");
                break;
            case R.id.riv_59:
                toggleInterest("59");
                break;
            case R.id.riv_87:
                toggleInterest("87");
                break;
            // With a network, a non-empty selection is subscribed first and SubscriptionActivity
            // opens from the request callback; an empty selection opens it at once. Both paths
            // pass type 1 and leave this screen open.
            case R.id.riv_more:
                if (NetworkUtils.isNetworkConnected(this)) {

                    if (this.selectedIds.size() > 0) {
                        subscribeSelected(true);
                    } else {
                        intent = new Intent(PredilectionActivity.this, SubscriptionActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }

                } else {
                    ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
                }
                break;
            case R.id.tv_skip_go:
                // nextEnabled and a non-empty selectedIds agree in practice because toggleInterest
                // updates both. The network check guards only the subscribe path, so an empty
                // selection still moves on to LoginFirstActivity while offline.
                if (this.nextEnabled) {
                    if (this.selectedIds.size() > 0) {
                        if (NetworkUtils.isNetworkConnected(this)) {
                            subscribeSelected(false);
                        } else {
                            ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
                        }
                    } else {
                        //等于0：没有选中任何一个标签或者已全部取消
                        intent = new Intent(PredilectionActivity.this, LoginFirstActivity.class);
                        startActivity(intent);
                        finish();
                    }


                } else {
                    // Skip state: no request is sent, and finish removes this screen so the user
                    // cannot come back to it.
                    intent = new Intent(PredilectionActivity.this, LoginFirstActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;

        }
    }

    //选中、取消选中订阅分类
    private void toggleInterest(String categoryId) {
        // Every case has the same shape. A selected id is removed, its flag is cleared, the plain
        // image is shown and an unsubscribe is sent at once. An unselected id is added, its flag
        // is set and the _s_ image is shown. Additions reach the server only later, through
        // subscribeSelected. An id outside the nine cases changes nothing and does not refresh the
        // button. For example, two taps on riv_53 add "53", then remove it and post an unsubscribe
        // for ["53"], leaving the button in its skip state.
        switch (categoryId) {
            case "53":
                if (selected53) {
                    // The flag check keeps each id in the list at most once, so remove(Object)
                    // drops its only copy.
                    selectedIds.remove("53");
                    selected53 = false;
                    riv53.setImageResource(R.mipmap.ic_interest_type_53);
                    //调用取消订阅的接口
                    unsubscribeInterest("53");
                } else {
                    selectedIds.add("53");
                    selected53 = true;
                    riv53.setImageResource(R.mipmap.ic_interest_type_s_53);
                }
                updateNextButton();
                break;
            case "87":
                if (selected87) {
                    selectedIds.remove("87");
                    selected87 = false;
                    riv87.setImageResource(R.mipmap.ic_interest_type_87);
                    //调用取消订阅的接口
                    unsubscribeInterest("87");
                } else {
                    selectedIds.add("87");
                    selected87 = true;
                    riv87.setImageResource(R.mipmap.ic_interest_type_s_87);
                }
                updateNextButton();
                break;
            case "21":
                if (selected21) {
                    selectedIds.remove("21");
                    selected21 = false;
                    riv21.setImageResource(R.mipmap.ic_interest_type_21);
                    //调用取消订阅的接口
                    unsubscribeInterest("21");
                } else {
                    selectedIds.add("21");
                    selected21 = true;
                    riv21.setImageResource(R.mipmap.ic_interest_type_s_21);
                }
                updateNextButton();
                break;
            case "59":
                if (selected59) {
                    selectedIds.remove("59");
                    selected59 = false;
                    riv59.setImageResource(R.mipmap.ic_interest_type_59);
                    //调用取消订阅的接口
                    unsubscribeInterest("59");
                } else {
                    selectedIds.add("59");
                    selected59 = true;
                    riv59.setImageResource(R.mipmap.ic_interest_type_s_59);
                }
                updateNextButton();
                break;
            case "20":
                if (selected20) {
                    selectedIds.remove("20");
                    selected20 = false;
                    riv20.setImageResource(R.mipmap.ic_interest_type_20);
                    //调用取消订阅的接口
                    unsubscribeInterest("20");
                } else {
                    selectedIds.add("20");
                    selected20 = true;
                    riv20.setImageResource(R.mipmap.ic_interest_type_s_20);
                }
                updateNextButton();
                break;
            case "41":
                if (selected41) {
                    selectedIds.remove("41");
                    selected41 = false;
                    riv41.setImageResource(R.mipmap.ic_interest_type_41);
                    //调用取消订阅的接口
                    unsubscribeInterest("41");
                } else {
                    selectedIds.add("41");
                    selected41 = true;
                    riv41.setImageResource(R.mipmap.ic_interest_type_s_41);
                }
                updateNextButton();
                break;
            case "39":
                if (selected39) {

                    selectedIds.remove("39");
                    selected39 = false;
                    riv39.setImageResource(R.mipmap.ic_interest_type_39);
                    //调用取消订阅的接口
                    unsubscribeInterest("39");
                } else {
                    selectedIds.add("39");
                    selected39 = true;
                    riv39.setImageResource(R.mipmap.ic_interest_type_s_39);
                }
                updateNextButton();
                break;
            case "55":
                if (selected55) {
                    selectedIds.remove("55");
                    selected55 = false;
                    riv55.setImageResource(R.mipmap.ic_interest_type_55);
                    //调用取消订阅的接口
                    unsubscribeInterest("55");
                } else {
                    selectedIds.add("55");
                    selected55 = true;
                    riv55.setImageResource(R.mipmap.ic_interest_type_s_55);
                }
                updateNextButton();
                break;
            case "49":
                if (selected49) {
                    selectedIds.remove("49");
                    selected49 = false;
                    riv49.setImageResource(R.mipmap.ic_interest_type_49);
                    //调用取消订阅的接口
                    unsubscribeInterest("49");
                } else {
                    selectedIds.add("49");
                    selected49 = true;
                    riv49.setImageResource(R.mipmap.ic_interest_type_s_49);
                }
                updateNextButton();
                break;
        }

    }

    //调用添加订阅分类的接口
    private void subscribeSelected(final boolean toSubscription) {
        // The app token travels as the token header, while the request body carries the selection.
        String appToken = JsonParams.getAppToken(this);
        Map<String, Object> para = new HashMap<>();
        // The map's single ids entry is the live selectedIds list, which JsonParams.toJsonBody
        // turns into the request body.
        para.put("ids", this.selectedIds);
        String jsonList = JsonParams.toJsonBody(para);
        String url = "https://test.server.example/gemini-api/api/subscribe/subscribeLableById";
        OkGo.<LzyResponse<NullModel>>post(url)
                .a(jsonList)
                .headers("token", appToken)
                .execute(new DialogCallback<LzyResponse<NullModel>>(this) {
                    @Override
                    public void b(com.lzy.okgo.model.Response<LzyResponse<NullModel>> response) {
                        // Navigation happens only inside the callback's b override, never straight
                        // after execute. toSubscription is true from the more button, which keeps
                        // this screen open, and false from next, which finishes it.
                        if (toSubscription) {
                            intent = new Intent(PredilectionActivity.this, SubscriptionActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else {
                            intent = new Intent(PredilectionActivity.this, LoginFirstActivity.class);
                            startActivity(intent);
                            finish();

                        }
                    }
                });
    }

    /**
     * Called from toggleInterest each time a selection is cleared, including clears replayed by
     * choosedInterest. The callback only logs, and the image and list have already changed before
     * the request is made.
     */
    private void unsubscribeInterest(String categoryId) {
        // A fresh one-element list is used so that only this id is unsubscribed, whatever else is
        // still in selectedIds.
        List<String> selected = new ArrayList<String>();
        selected.add(categoryId);
        String appToken = JsonParams.getAppToken(this);
        Map<String, Object> para = new HashMap<>();
        para.put("ids", selected);
        String jsonList = JsonParams.toJsonBody(para);
        String url = "https://test.server.example/gemini-api/api/subscribe/unsubscribeLableById";
        OkGo.<LzyResponse<NullModel>>post(url)
                .a(jsonList)
                .headers("token", appToken)
                .execute(new com.lannerel.joinzs.callback.AbstractJsonCallback<LzyResponse<NullModel>>() {
                    @Override
                    public void b(com.lzy.okgo.model.Response<LzyResponse<NullModel>> response) {
                        LogUtils.log("SampleApp:PredilectionActivity", "取消订阅成功");
                    }
                });
    }

    //根据选中个数切换按钮文案和样式
    private void updateNextButton() {
        // Checks the nine flags rather than selectedIds.size(); the two stay in step because
        // toggleInterest changes them together.
        if (this.selected20 || this.selected21
                || this.selected39 || this.selected41
                || this.selected49 || this.selected53
                || this.selected55 || this.selected59
                || this.selected87) {
            // At least one category is chosen, so the button reads next with the filled style, and
            // the skip/next branch will subscribe.
            this.nextEnabled = true;
            tvSkipGo.setText(R.string.next_step);
            tvSkipGo.setBackgroundResource(R.drawable.circle_white_stroke_gradual_blue_slide);
            tvSkipGo.setTextColor(getResources().getColor(R.color.color_WHITE));
        } else {
            // No category is chosen, so the button returns to skip with the outlined style.
            this.nextEnabled = false;
            tvSkipGo.setText(R.string.skip);
            tvSkipGo.setBackgroundResource(R.drawable.circle_blue_stroke_wtite_slide);
            tvSkipGo.setTextColor(getResources().getColor(R.color.color_blue));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and does nothing, so this screen can only be left through its buttons;
        // other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Delivered on the main thread because toggleInterest changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void choosedInterest(EventBusMessage event) {
        // Only messages of type 3 are handled, and every other type is ignored.
        if (3 == event.getType()) {
            List<String> selectedList = event.getStringListMsg();
            // A null or empty list is ignored. Each id is toggled rather than set, so an id that
            // is already selected gets deselected and unsubscribed. With "20" selected, the list
            // ["20","41"] leaves only "41" selected.
            if (selectedList != null && selectedList.size() > 0) {
                for (int i = 0; i < selectedList.size(); i++) {
                    toggleInterest(selectedList.get(i));
                }
            }
        }
    }

}
