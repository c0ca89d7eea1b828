/*
 * Edits the user's email, offering suggestions from the recommend_mail_box array, and submits it
 * to the server. initData fills the field from the cached email, attaches the adapter and a
 * MentionTokenizer to the MailBoxAssociateView, and makes the sure button unclickable. The text
 * watcher added in initListener then enables the button and shows the clear icon while the trimmed
 * text is non-empty. On sure, both a connection and PhoneUtils.isEmail must hold before
 * submitEmail posts. When the callback's b runs, the email is cached and the screen closes.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.api.JsonParams;
import com.lannerel.joinzs.callback.DialogCallback;
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.view.MailBoxAssociateView;
import com.lannerel.joinzs.utils.KeyboardUtils;
import com.lannerel.joinzs.utils.MentionTokenizer;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.PhoneUtils;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

public class UpdateEmailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.mbav_email)
    MailBoxAssociateView mbavEmail;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.btn_sure)
    Button btnSure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_email;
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
        // Starts greyed and unclickable; only the watcher added in initListener re-enables it.
        btnSure.setBackgroundResource(R.drawable.btn_unclick_bg);
        btnSure.setClickable(false);
        toolbarTitle.setText(R.string.update_email);
        SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
        String userInfoEmail = SharePreferenceManager.getUserInfoEmail();
        if (StringUtils.isNotEmpty(userInfoEmail)) {
            mbavEmail.setText(userInfoEmail);
            // Puts the cursor after the prefilled email so typing appends to it.
            mbavEmail.setSelection(userInfoEmail.length());
        }

        String[] mails = getResources().getStringArray(R.array.recommend_mail_box);
        // Each array entry is written into tv_recommend_mail inside one inflated
        // item_associate_mail_list row.
        ArrayAdapter<String> mailsAdapter = new ArrayAdapter<>(this, R.layout.item_associate_mail_list, R.id.tv_recommend_mail, mails);
        mbavEmail.setAdapter(mailsAdapter);
        // This listener only hides the keyboard after a suggestion is chosen; it does not change
        // the text itself.
        mbavEmail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyboardUtils.hideKeyboard(UpdateEmailActivity.this);
            }
        });
        MentionTokenizer mentionTokenizer = new MentionTokenizer();
        mbavEmail.setTokenizer(mentionTokenizer);
    }

    @Override
    protected void initListener() {
        mbavEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the trimmed text, so a field holding only spaces counts as empty: the
                // clear icon is hidden and the button greyed and made unclickable.
                if (mbavEmail.getText().toString().trim().length() == 0) {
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
                // Clearing the text fires the watcher, which hides this icon and disables sure
                // again.
                mbavEmail.setText("");
                break;
            case R.id.btn_sure:
                // The network is checked first, then the trimmed address format; either failure
                // shows a toast and sends nothing.
                if (NetworkUtils.isNetworkConnected(this)) {
                    String email = mbavEmail.getText().toString().trim();
                    if (PhoneUtils.isEmail(email)) {
                        submitEmail(email);
                    } else {
                        ToastUtils.showToast(this, "请输入正确的邮箱账号");
                    }
                } else {
                    ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
                }
                break;
        }
    }

    /**
     * Sends the email as a JSON body, with the app token passed to a under the key "token". email
     * is final because the anonymous callback uses it. Only when b is invoked is the email cached,
     * a toast shown and the activity finished.
     */
    private void submitEmail(final String email) {
        String appToken = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        String jsonParams = JsonParams.toJsonBody(params);
        String url = "https://test.backend.example/gemini-api/api/user/changeEmail";
        PostRequest<LzyResponse<NullModel>> postRequest = OkGo.<LzyResponse<NullModel>>post(url)
                .a("token", appToken);
        postRequest.a(jsonParams)
                .execute(new DialogCallback<LzyResponse<NullModel>>(this) {
                    @Override
                    public void b(Response<LzyResponse<NullModel>> response) {
                        saveEmailToPrefs(email);
                        ToastUtils.showToast(UpdateEmailActivity.this, "保存成功");
                        finish();
                    }
                });
    }

    /**
     * Writes under the same preference name that initData reads from, so the next open shows the
     * new email.
     */
    private void saveEmailToPrefs(String email) {
        SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
        SharePreferenceManager.setUserInfoEmail(email);
    }
}
