/*
 * Emails a file about a project, report or company to an address that starts out as the user's
 * stored email. The launching extras set type and three ids; type decides which id goes into the
 * request, and a type of 0 ends the screen. initWidget fills in the saved address and enables the
 * confirm button only when that address is non-empty, and afterwards the text watcher keeps the
 * clear icon and the button state matching the field. On confirm, a valid address first goes to
 * changeEmail if it differs from the saved one, and then to sendFileToEmail. The b override of
 * sendFileToEmail shows a toast and finishes the activity.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.HashMap;

/**
 * 发送邮箱界面
 */
public class SendEmialActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.mbav_email)
    MailBoxAssociateView mbavEmail;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * 6 or 7 sends projectId, 12 sends paperId as reportId, and any other value sends companyId;
     * the value itself is also sent as fileType.
     */
    private int type;
    private long projectId;
    private long companyId;
    private long paperId;
    /**
     * Address loaded from preferences in initWidget; onViewClicked compares it with the typed
     * address to decide whether changeEmail is called.
     */
    private String email;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_email;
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
    protected void initContent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing type defaults to 0, which the check below treats as bad data.
            type = extras.getInt("type", 0);
            projectId = extras.getLong("projectId", 0);
            companyId = extras.getLong("companyId", 0);
            paperId = extras.getLong("paperId", 0);
            // Runs before the type check, so a screen with type 0 still initialises before finish
            // is called.
            super.initContent();
            if (type == 0) {
                ToastUtils.showToast(this, "数据异常");
                this.finish();
            }
        } else {
            ToastUtils.showToast(this, "数据异常");
            this.finish();
        }
    }

    @Override
    protected void initWidget() {
        SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
        email = SharePreferenceManager.getUserInfoEmail();
        // With no saved address the button starts unclickable; the text watcher enables it once
        // something is typed.
        if (StringUtils.isNotEmpty(email)) {
            mbavEmail.setText(email);
            mbavEmail.setSelection(email.length());
            btnSure.setBackgroundResource(R.drawable.btn_sure_bg);
            btnSure.setClickable(true);
        }else{
            btnSure.setBackgroundResource(R.drawable.btn_unclick_bg);
            btnSure.setClickable(false);
        }
    }

    @Override
    protected void initData() {
        toolbarTitle.setText(R.string.send_email);
        //准备推荐邮箱
        String[] mails = getResources().getStringArray(R.array.recommend_mail_box);
        // Each suggestion row uses item_associate_mail_list and shows the address in
        // tv_recommend_mail.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_associate_mail_list, R.id.tv_recommend_mail, mails);
        mbavEmail.setAdapter(adapter);
        //邮箱选择事件监听
        mbavEmail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion completes the address, so the keyboard is hidden.
                KeyboardUtils.hideKeyboard(SendEmialActivity.this);
            }
        });
        //设置收件人
        mbavEmail.setTokenizer(new MentionTokenizer());
    }

    @Override
    protected void initListener() {
        mbavEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, which hides the clear icon and disables
                // the button.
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
                mbavEmail.setText("");
                break;
            case R.id.btn_sure:
                String email = mbavEmail.getText().toString().trim();
                // An address that fails PhoneUtils.isEmail only shows a toast; no request is sent.
                if (PhoneUtils.isEmail(email)) {
                    if (NetworkUtils.isNetworkConnected(this)) {
                        // this.email is the saved address and email is the typed one;
                        // sendFileToEmail runs whether or not they differ.
                        if (!this.email.equals(email)) {
                            //修改用户的邮箱
                            changeEmail(email);
                        }
                        sendFileToEmail(email);
                    } else {
                        ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
                    }
                } else {
                    ToastUtils.showToast(SendEmialActivity.this, "请输入正确的邮箱");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The local copy is updated only in the callback's b override, so the stored address changes
     * only after that override runs.
     */
    private void changeEmail(String email) {
        String token = JsonParams.getAppToken(SendEmialActivity.this);
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("email", email);
        String jsonBody = JsonParams.toJsonBody(maps);
        OkGo.<LzyResponse<NullModel>>b("https://test.server.example/gemini-api/api/user/changeEmail")
                .a("token", token).a(jsonBody)
                .execute(new DialogCallback<LzyResponse<NullModel>>(SendEmialActivity.this) {
                    @Override
                    public void b(Response<LzyResponse<NullModel>> response) {
                        //更新邮箱到本地
                        SharePreferenceManager.setUserInfoEmail(email);
                    }
                });
    }

    private void sendFileToEmail(String email) {
        String token = JsonParams.getAppToken(SendEmialActivity.this);
        HashMap<String, Object> maps = new HashMap<>();
        // For example, type 7 with projectId 5 sends projectId 5, and type 12 sends paperId under
        // the key reportId.
        if (type == 6 || type == 7) {
            maps.put("projectId", projectId);
        } else if (type == 12) {
            maps.put("reportId", paperId);
        } else {
            maps.put("enterpriseId", companyId);
        }
        maps.put("email", email);
        maps.put("fileType", type);
        String jsonBody = JsonParams.toJsonBody(maps);
        OkGo.<LzyResponse<NullModel>>b("https://test.server.example/gemini-api/api/enterprise/getEnterpriseFile2Email")
                .a("token", token).a(jsonBody)
                .execute(new DialogCallback<LzyResponse<NullModel>>(SendEmialActivity.this) {
                    @Override
                    public void b(Response<LzyResponse<NullModel>> response) {
                        ToastUtils.showToast(SendEmialActivity.this, "发送成功，请注意查收");
                        // Finishing here returns to the previous screen only after the send
                        // response has been handled.
                        SendEmialActivity.this.finish();
                    }
                });
    }
}
