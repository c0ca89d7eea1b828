/*
 * Collects the text of a comment or reply and posts it to the server for a project. initContent
 * reads the type, level, project id, parent id and any draft text from the launching Intent's
 * extras, and finishes at once when there are no extras. initData fills the editor with the draft
 * and opens the keyboard. Tapping send trims the text and checks that it is non-empty and that a
 * network is connected. sendComment then posts the text as JSON with the app token, and the
 * callback's b override posts an EventBus message chosen by commentType and closes the screen.
 */
package com.lannerel.joinzs.ui.activity.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.lannerel.joinzs.utils.KeyboardUtils;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 *
 *         项目详情页评论/回复 添加活动
 *
 */
public class CommentActivity extends BaseActivity {
    /**
     * Bound by CommentActivity_ViewBinding, which also routes clicks on tv_left and btn_send to
     * onViewClicked.
     */
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.btn_send)
    Button btnSend;
    /**
     * 评论类型（1 或 2，决定发送的刷新事件）
     */
    private int commentType;
    /**
     * 回复层级 （1 项目评论  2 子评论）
     */
    private int replyLevel;
    /**
     * 父级id
     */
    private long parentId;
    /**
     * 项目id
     */
    private long projectId;
    /**
     * 评论内容
     */
    private String initialComment;

    /**
     * The layout must contain every id bound here, because the binding class looks each one up as
     * a required view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_WHITE)
                .statusBarDarkFont(true, 0.2f).init();
    }


    @Override
    protected void initContent() {
        // super.initContent runs only when extras exist, so without extras the base setup is
        // skipped and the screen closes with a toast. Missing numeric extras read as 0, as
        // Bundle.getInt and getLong return.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            commentType = bundle.getInt("type");
            replyLevel = bundle.getInt("level");
            projectId = bundle.getLong("projectId");
            parentId = bundle.getLong("parentId");
            // The empty default means initData can call length() on the draft without a null
            // check; Bundle.getString returns the default for an absent key as well as a null
            // value.
            initialComment = bundle.getString("comment", "");
            super.initContent();
        } else {
            ToastUtils.showToast(this, "数据异常");
            finish();
        }
    }

    @Override
    protected void initData() {
        tvLeft.setText(R.string.cancel);
        toolbarTitle.setText(R.string.comment_replay);
        etComment.setText(initialComment);
        // The keyboard opens on the comment field as soon as the screen is filled in.
        KeyboardUtils.showKeyboard(etComment);
        // Moves the cursor to the end of the draft; for example, a 12-character draft puts it at
        // index 12. An empty draft keeps the default cursor position.
        if (initialComment.length() > 0) etComment.setSelection(initialComment.length());
    }


    @OnClick({R.id.tv_left, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.btn_send:
                // Because the text is trimmed, input made only of spaces counts as empty and shows
                // the empty-comment toast instead of posting.
                String commentContent = etComment.getText().toString().trim();
                if (StringUtils.isNotEmpty(commentContent)) {
                    if (NetworkUtils.isNetworkConnected(this)) {
                        sendComment(commentContent);
                    } else {
                        ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
                    }
                } else {
                    ToastUtils.showToast(this, getString(R.string.comment_cant_null));
                }
                break;
        }
    }

    /**
     * 发表评论
     */
    private void sendComment(String comment) {
        String token = JsonParams.getAppToken(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("level", replyLevel);
        params.put("parentId", parentId);
        params.put("content", comment);
        params.put("projectId", projectId);
        // Every comment is sent with client set to the constant 2. The level, parentId and
        // projectId come from the launching extras, and the content is the trimmed text.
        params.put("client", 2);
        String json = JsonParams.toJsonBody(params);
        PostRequest<LzyResponse<NullModel>> request = OkGo.<LzyResponse<NullModel>>post("https://test.appserver.example/gemini-api/api/project/addProjectComment")
                .a("token", token).a(json);

        request.execute(new DialogCallback<LzyResponse<NullModel>>(this) {
            @Override
            public void b(Response<LzyResponse<NullModel>> response) {
                // The message's second number is the commentType itself: type 1 posts (8, 1) and
                // type 2 posts (8, 2). CommentDetailActivity.refrshData reacts only to (8, 2). Any
                // other type, including the 0 from a missing "type" extra, posts nothing.
                if (commentType == 1) {
                    // 添加项目评论成功后通知想要接收该事件的人刷新
                    EventBus.getDefault().post(new EventBusMessage(8, 1));
                } else if (commentType == 2) {
                    // 添加项目评论成功后通知想要接收该事件的人刷新
                    EventBus.getDefault().post(new EventBusMessage(8, 2));
                }
                // finish runs for every type, so the screen closes after this override runs even
                // when no message was posted.
                finish();
            }
        });
    }
}
