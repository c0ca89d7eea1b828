/*
 * Collects a user's feedback, made of problem text, one of four type codes and an optional
 * screenshot, and posts it to a server. Tapping the picture opens a two-option popup. Both the
 * camera and album paths end in cropImage, whose result triggers uploadImage, and the URL that
 * upload returns is kept in screenshotUrl for submitFeedback to include. The shared intent and
 * photoUri fields carry state between these steps, and request codes 100, 101 and 102 tie each
 * started activity to its branch in onActivityResult. Submission needs non-empty trimmed text and
 * a connected network.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.lannerel.joinzs.model.LzyResponse;
import com.lannerel.joinzs.model.NullModel;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.ui.view.DoubleOptionsPopupWindow;
import com.lannerel.joinzs.utils.NetworkUtils;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_function)
    TextView tvFunction;
    @BindView(R.id.tv_bug)
    TextView tvBug;
    @BindView(R.id.tv_suggestion)
    TextView tvSuggestion;
    @BindView(R.id.tv_other)
    TextView tvOther;

    /**
     * A new popup is created each time the picture is tapped while none is showing. onKeyDown also
     * checks it, so Back closes the popup first.
     */
    private DoubleOptionsPopupWindow popupWindow;

    /**
     * Reused by the camera, album and crop requests; each path overwrites it before starting its
     * activity.
     */
    private Intent intent;
    /**
     * File URI of the cropped image bug_small.jpg. cropImage sets it, and the upload callback
     * reads it back to build the preview.
     */
    private Uri photoUri;
    /**
     * Server URL of the uploaded screenshot. It stays null until an upload succeeds, and
     * submitFeedback only sends it when it is non-empty.
     */
    private String screenshotUrl;
    private Bitmap previewBitmap;
    /**
     * Selected type, sent as code: 1 function, 2 bug, 3 suggestion, 4 other, matching the four
     * tabs in selectFeedbackType. It starts at 1.
     */
    private int feedbackType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_WHITE).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initData() {
        // 设置部分字体颜色
        SpannableString titleStr = new SpannableString("" + getString(R.string.desc_your_problem));
        // Colours only the first character of the title string (range 0 to 1).
        titleStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_yellow_star)), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvTitle.setText(titleStr);

        toolbarTitle.setText(R.string.suggestion_feedback);
    }

    @Override
    protected void initListener() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so surrounding spaces are not counted: typing "  ab "
                // shows 2/1000. Submission applies the same trimming.
                String text = etContent.getText().toString().trim();
                tvNumber.setText(text.length() + "/1000");
            }
        });
    }

    @OnClick({R.id.btn_commit, R.id.iv_pic, R.id.tv_bug, R.id.tv_function, R.id.tv_other, R.id.tv_suggestion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic:
                // The picture acts as a toggle: a tap while the popup is up hides it instead of
                // opening a second one.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.hideWithAnimation(this);
                } else {
                    popupWindow = new DoubleOptionsPopupWindow(this, null,
                            getString(R.string.from_photograph),
                            getString(R.string.from_album),
                            cameraClickListener,
                            albumClickListener);
                    setLayoutInScreen(popupWindow, true);
                    // Anchored to the root layout at the bottom centre, with no offset.
                    popupWindow.showAtLocation((View) findViewById(R.id.layout_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.btn_commit:
                String content = etContent.getText().toString().trim();
                // Whitespace-only input counts as empty because the text was trimmed first.
                if (StringUtils.isNotEmpty(content)) {
                    if (NetworkUtils.isNetworkConnected(this)) {
                        submitFeedback(content);
                    } else {
                        ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
                    }
                } else {
                    ToastUtils.showToast(this, "请输入您的问题");
                }
                break;
            case R.id.tv_function:
                // Tapping the type that is already selected does nothing, so selectFeedbackType
                // only runs on a real change. Each of the four type tabs uses the same guard.
                if (feedbackType != 1) {
                    selectFeedbackType(1);
                }
                break;
            case R.id.tv_bug:
                if (feedbackType != 2) {
                    selectFeedbackType(2);
                }
                break;
            case R.id.tv_suggestion:
                if (feedbackType != 3) {
                    selectFeedbackType(3);
                }
                break;
            case R.id.tv_other:
                if (feedbackType != 4) {
                    selectFeedbackType(4);
                }
                break;
        }
    }

    /**
     * 拍照选择图片
     */
    private View.OnClickListener cameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow.hideWithAnimation(FeedBackActivity.this);
            // The popup is hidden first. The capture runs in the grant Runnable and the deny
            // Runnable is empty, so a refusal leaves the screen unchanged.
            requestPermission(3,
                    new String[]{Manifest.permission.CAMERA},
                    new Runnable() {
                        @Override
                        public void run() {
                            // The photo is written to bug.jpg on external storage, so capture only
                            // starts when that storage is mounted; otherwise a toast is shown.
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The package name serves as the FileProvider authority, so a
                                // provider with that authority must be declared. onActivityResult
                                // builds the same URI again for case 100.
                                String authority = getPackageName();
                                Uri uri = FileProvider.getUriForFile(FeedBackActivity.this, authority,
                                        new File(Environment.getExternalStorageDirectory(), "bug.jpg"));
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                // Lets the camera app read the content URI it was handed. Request
                                // code 100 routes the result to the camera branch.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivityForResult(intent, 100);
                            } else {
                                ToastUtils.showToast(FeedBackActivity.this, "SD卡不存在");
                            }
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            //用户拒绝权限
                        }
                    });
        }
    };

    /**
     * 相册选择图片
     */
    private View.OnClickListener albumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow.hideWithAnimation(FeedBackActivity.this);
            requestPermission(1,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new Runnable() {
                        @Override
                        public void run() {
                            // Picks any image from the media store. The chosen item arrives as the
                            // result intent's data URI under request code 101.
                            intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, 101);
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            //用户拒绝权限
                        }
                    });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // This branch reads nothing from data; it finds the photo at the same bug.jpg
                    // path that was passed as EXTRA_OUTPUT.
                    File picFile = new File(Environment.getExternalStorageDirectory() + "/bug.jpg");
                    Uri uri = FileProvider.getUriForFile(FeedBackActivity.this, getPackageName(), picFile);
                    cropImage(uri);
                    break;
                case 101:
                    // Guards a pick that returns OK without an intent.
                    if (data != null) {
                        cropImage(data.getData());
                    }
                    break;
                case 102:
                    // After cropping, the image is only uploaded when online; otherwise a toast is
                    // shown and screenshotUrl keeps its previous value.
                    if (NetworkUtils.isNetworkConnected(this)) {
                        uploadImage();
                    } else {
                        ToastUtils.showToast(this, getString(R.string.network_is_not_connected));
                    }
                    break;
            }
        }
    }

    /**
     * 裁剪图片。
     */
    public void cropImage(Uri uri) {
        // Requests a square 1:1 crop scaled to 200 by 200 pixels and saved as JPEG. Request code
        // 102 then leads to uploadImage.
        intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        // The same bug_small.jpg path that uploadImage reads as the file to send.
        photoUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath()
                + "/bug_small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        startActivityForResult(intent, 102);
    }

    /**
     * Resets all four tabs to the grey unselected look, then highlights the tab for code and
     * stores the code. A code outside 1 to 4 leaves every tab unselected and feedbackType
     * unchanged.
     */
    private void selectFeedbackType(int code){
        tvFunction.setBackgroundResource(R.drawable.bg_feedback_type_n);
        tvFunction.setTextColor(getResources().getColor(R.color.color_text_gray));
        tvBug.setBackgroundResource(R.drawable.bg_feedback_type_n);
        tvBug.setTextColor(getResources().getColor(R.color.color_text_gray));
        tvSuggestion.setBackgroundResource(R.drawable.bg_feedback_type_n);
        tvSuggestion.setTextColor(getResources().getColor(R.color.color_text_gray));
        tvOther.setBackgroundResource(R.drawable.bg_feedback_type_n);
        tvOther.setTextColor(getResources().getColor(R.color.color_text_gray));
        switch (code){
            case 1:
                tvFunction.setBackgroundResource(R.drawable.bg_feedback_type_s);
                tvFunction.setTextColor(getResources().getColor(R.color.color_BLUE));
                feedbackType = 1;
                break;
            case 2:
                tvBug.setBackgroundResource(R.drawable.bg_feedback_type_s);
                tvBug.setTextColor(getResources().getColor(R.color.color_BLUE));
                feedbackType = 2;
                break;
            case 3:
                tvSuggestion.setBackgroundResource(R.drawable.bg_feedback_type_s);
                tvSuggestion.setTextColor(getResources().getColor(R.color.color_BLUE));
                feedbackType = 3;
                break;
            case 4:
                tvOther.setBackgroundResource(R.drawable.bg_feedback_type_s);
                tvOther.setTextColor(getResources().getColor(R.color.color_BLUE));
                feedbackType = 4;
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        String token = JsonParams.getAppToken(this);
        // Reads the cropped file from the path cropImage used as output. The upload name includes
        // the current time in milliseconds, so it changes between uploads.
        final File file = new File(Environment.getExternalStorageDirectory() + "/bug_small.jpg");
        final String fileName = "feedBackPic" + System.currentTimeMillis() + ".jpg";
        OkGo.<LzyResponse<NullModel>>post("https://test.app.example/gemini-api/api/community/uploadFeedbackImage")
                .a("token", token)
                .a(true)
                .params("image", file, fileName)
                .execute(new DialogCallback<LzyResponse<NullModel>>(this) {
                    @Override
                    public void b(Response<LzyResponse<NullModel>> response) {
                        // On success, decodes the image at photoUri, writes it back into the same
                        // file as JPEG at quality 100, and shows it in the picture view. An
                        // IOException is only printed, and the view still receives whatever
                        // previewBitmap holds.
                        try (InputStream inputStream = getContentResolver().openInputStream(photoUri)) {
                            previewBitmap = BitmapFactory.decodeStream(inputStream);
                            try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                                previewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                outputStream.flush();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ivPic.setImageBitmap(previewBitmap);
                        // The URL in the parsed result becomes screenshotUrl, which submitFeedback
                        // later attaches.
                        NullModel nullModel = JsonParams.getResult(response.a());

                        screenshotUrl = nullModel.getUrl();
                        ToastUtils.showToast(FeedBackActivity.this, "图片选择成功");
                    }
                });
    }

    private void submitFeedback(String problem) {
        String token = JsonParams.getAppToken(this);
        // Body fields: code is the selected type 1 to 4, problem is the trimmed text, and
        // screenshot is added only after an upload has returned a URL. type is always 4.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", feedbackType);
        map.put("problem", problem);
        if (StringUtils.isNotEmpty(screenshotUrl)) {
            map.put("screenshot", screenshotUrl);
        }
        map.put("type", 4);

        String body = JsonParams.toJsonBody(map);
        OkGo.<LzyResponse<NullModel>>post("https://test.app.example/gemini-api/api/feedback/newFeedback")
                .a("token", token)
                .a(body)
                .execute(new DialogCallback<LzyResponse<NullModel>>(this) {
                    @Override
                    public void b(Response<LzyResponse<NullModel>> responseBody) {
                        // The screen is only closed from this success callback.
                        ToastUtils.showToast(FeedBackActivity.this, "反馈成功");
                        finish();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first dismisses an open popup and consumes the key; otherwise the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.hideWithAnimation(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
