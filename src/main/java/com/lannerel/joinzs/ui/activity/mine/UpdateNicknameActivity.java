/*
 * Edits the user's nickname, which must be 1 to 50 characters after trimming, and posts it to the
 * server. A text watcher added in initListener keeps the clear icon and the sure button's
 * clickable state in step with whether the trimmed text is empty; initData starts the button
 * disabled and prefills the cached nickname. On sure, the connection check comes first, then the
 * length check, then submitNickname. When the callback's b runs, the nickname is cached, an
 * EventBusMessage with type 4 and the new name is posted, and the screen closes.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UpdateNicknameActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.btn_sure)
    Button btnSure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_nickname;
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
    protected void initData() {
        toolbarTitle.setText(R.string.update_nickname);
        // Starts unclickable; only the text watcher turns the button back on.
        btnSure.setBackgroundResource(R.drawable.btn_unclick_bg);
        btnSure.setClickable(false);
        SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
        String userInfoNickname = SharePreferenceManager.getUserInfoNickname();
        if (StringUtils.isNotEmpty(userInfoNickname)) {
            etName.setText(userInfoNickname);
            // Moves the cursor to the end of the prefilled nickname.
            etName.setSelection(userInfoNickname.length());
        }
    }

    @Override
    protected void initListener() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the trimmed text, so input of only spaces disables sure and hides the clear
                // icon.
                if (etName.getText().toString().trim().length() == 0) {
                    ivClear.setVisibility(View.GONE);
                    btnSure.setBackgroundResource(R.drawable.btn_unclick_bg);
                    btnSure.setClickable(false);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    btnSure.setBackgroundResource(R.drawable.btn_sure_bg);
                    btnSure.setClickable(true);
                }
            }
        });
    }

    @OnClick({R.id.iv_clear, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing fires the watcher, which disables sure again.
                etName.setText("");
                break;
            case R.id.btn_sure:
                if (NetworkUtils.isNetworkConnected(this)) {
                    final String nickname = etName.getText().toString().trim();
                    // Both bounds apply to the trimmed text: an empty result or one over 50 shows
                    // the toast. A length of 50 passes and 51 fails, with String.length counting
                    // UTF-16 units, so a character outside the Basic Multilingual Plane counts as
                    // two.
                    if (nickname.length() <= 0 || nickname.length() > 50) {
                        ToastUtils.showToast(this, "昵称最大长度为50位！");
                    } else {
                        submitNickname(nickname);
                    }
                } else {
                    ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
                }
                break;
        }
    }

    /**
     * Sends the nickname as a JSON body, with the app token passed to a under the key "token".
     * Nothing is cached or posted unless DialogCallback invokes b.
     */
    private void submitNickname(final String nickname) {
        String appToken = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        String jsonParams = JsonParams.toJsonBody(params);
        String url = "https://test.backend.example/gemini-api/api/user/changeNickName";
        PostRequest<LzyResponse<NullModel>> postRequest = OkGo.<LzyResponse<NullModel>>post(url)
                .a("token", appToken);
        postRequest.a(jsonParams)
                .execute(new DialogCallback<LzyResponse<NullModel>>(this) {
                    @Override
                    public void b(Response<LzyResponse<NullModel>> response) {
                        saveNicknameToPrefs(nickname);
                        // The preference is written before the event is posted, so a subscriber
                        // that reads the cache on this event already sees the new name.
                        EventBus.getDefault().post(new EventBusMessage(4, nickname));
                        ToastUtils.showToast(UpdateNicknameActivity.this, "保存成功");
                        finish();
                    }
                });
    }

    /**
     * Uses the same preference name that initData reads from.
     */
    private void saveNicknameToPrefs(String nickname) {
        SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
        SharePreferenceManager.setUserInfoNickname(nickname);
    }
}
