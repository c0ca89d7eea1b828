/*
 * Runs one of three gesture-password flows chosen by the integer "type" extra: 1 sets a new
 * gesture, 2 removes the stored one, 3 resets it. initContent checks the extra and finishes at
 * once when it is missing or 0. initData picks the opening prompt, and the draw handler in
 * initListener does the rest. Each non-empty drawing is compared with either the first drawing
 * made on this screen or the gesture held by SharePreferenceManager, and the flags firstDraw and
 * originalVerified track how far the flow has got. On success the value is saved or cleared, and
 * finishRunnable closes the screen 500 ms later, returning a result for types 1 and 2.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.activity.basic.BaseActivity;
import com.lannerel.joinzs.utils.CirclePointRenderer;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.wangnan.library.GestureLockView;

/**
 * 手势密码设置(设置、解除、重置)
 */
public class GestureLockSettingActivity extends BaseActivity {

    @BindView(R.id.tv_guide)
    TextView tvGuide;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.gesture_lock_view)
    GestureLockView gestureLockView;
    /**
     * Flow selector read from the "type" extra. 0 is rejected in initContent; values other than 1,
     * 2 or 3 pass that check but match no case, so the guide text stays unset and drawings are
     * ignored.
     */
    private int lockType;
    /**
     * First drawing of the new gesture in types 1 and 3; the confirming drawing must equal it
     * exactly.
     */
    private String firstGesture;
    /**
     * Posts finishRunnable with a delay, so the success tip stays on screen for 500 ms before the
     * activity closes.
     */
    private Handler handler = new Handler();
    /**
     * True until the first drawing of a new gesture is taken, and never reset afterwards, so after
     * a mismatch the user must repeat that first drawing rather than start over.
     */
    private boolean firstDraw = true;
    /**
     * Used only by type 3: a new gesture is accepted only after the stored one has been drawn
     * correctly.
     */
    private boolean originalVerified = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_lock_setting;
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
        // With no extras, or with type 0 (also the default when the key is absent),
        // super.initContent is skipped and the screen finishes after a toast.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lockType = bundle.getInt("type", 0);
            if (lockType == 0) {
                ToastUtils.showToast(this, getString(R.string.program_exception));
                finish();
            } else {
                super.initContent();
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.program_exception));
            finish();
        }
    }

    @Override
    protected void initWidget() {
        // Opens the preference store that the draw handler reads and writes, so this must happen
        // before any drawing is handled.
        SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
        gestureLockView.setPainter(new CirclePointRenderer());
    }

    @Override
    protected void initData() {
        // Sets only the opening prompt; types 1 and 3 change it later from the draw handler.
        switch (lockType) {
            case 1:
                tvGuide.setText(getString(R.string.please_draw_gesture_lock));
                break;
            case 2:
                tvGuide.setText(getString(R.string.please_draw_gesture_unlock));
                break;
            case 3:
                tvGuide.setText(getString(R.string.please_draw_original_gesture_lock));
                break;
        }
    }

    @Override
    protected void initListener() {
        gestureLockView.setGestureLockListener(new com.wangnan.library.a.a() {
            @Override
            public void a() {

            }

            @Override
            public void a(String s) {

            }

            @Override
            public void b(String passWord) {
                // Blank input is ignored, so it causes no tip, no state change and no save.
                if (StringUtils.isNotEmpty(passWord)) {
                    switch (lockType) {
                        case 1:
                            //设置手势密码
                            if (firstDraw) {
                                // First pass of type 1: the drawing is remembered and the user is
                                // prompted to draw the same gesture again.
                                firstGesture = passWord;
                                gestureLockView.c();
                                tvGuide.setText(getString(R.string.please_draw_gesture_lock_again));
                                firstDraw = false;
                            } else {
                                // Second pass: only an exact match saves the gesture. On a
                                // mismatch firstGesture is kept, and the red tip and shake
                                // animation ask for another try.
                                if (passWord.equals(firstGesture)) {
                                    tvTips.setTextColor(getResources().getColor(R.color.color_blue_gesture));
                                    tvTips.setText(getString(R.string.draw_gesture_lock_success));
                                    gestureLockView.c();
                                    // The confirmed gesture is stored before the close is
                                    // scheduled, so it is already saved when the result reaches
                                    // the caller.
                                    SharePreferenceManager.setUserInfoGestureLock(firstGesture);
                                    handler.postDelayed(finishRunnable, 500);
                                } else {
                                    tvTips.setTextColor(getResources().getColor(R.color.color_RED));
                                    tvTips.setText(getString(R.string.draw_gesture_lock_different_from_last));
                                    gestureLockView.a(500);
                                    Animation shake = AnimationUtils.loadAnimation(GestureLockSettingActivity.this, R.anim.shake_left_right);
                                    tvTips.startAnimation(shake);

                                }
                            }
                            break;
                        // Removal: the drawing must equal the stored gesture. On a match the
                        // stored value is replaced with an empty string and the screen closes; on
                        // a mismatch nothing is changed.
                        case 2:
                            //解锁
                            if (passWord.equals(SharePreferenceManager.getUserInfoGestureLock())) {
                                tvTips.setTextColor(getResources().getColor(R.color.color_blue_gesture));
                                tvTips.setText(getString(R.string.draw_gesture_lock_same_as_original_togo));
                                gestureLockView.c();
                                SharePreferenceManager.setUserInfoGestureLock("");
                                handler.postDelayed(finishRunnable, 500);
                            } else {
                                tvTips.setTextColor(getResources().getColor(R.color.color_RED));
                                tvTips.setText(getString(R.string.draw_gesture_lock_different_from_original));
                                gestureLockView.a(500);
                                Animation shake = AnimationUtils.loadAnimation(GestureLockSettingActivity.this, R.anim.shake_left_right);
                                tvTips.startAnimation(shake);
                            }
                            break;
                        // Reset runs in two stages. Until originalVerified is set, drawings are
                        // checked against the stored gesture; after that the same two-pass
                        // set-and-confirm as type 1 applies, using firstDraw and firstGesture.
                        case 3:
                            //重置手势密码
                            if (originalVerified) {
                                if (firstDraw) {
                                    firstGesture = passWord;
                                    gestureLockView.c();
                                    tvGuide.setText(getString(R.string.please_draw_gesture_lock_again));
                                    firstDraw = false;
                                } else {
                                    if (passWord.equals(firstGesture)) {
                                        tvTips.setTextColor(getResources().getColor(R.color.color_blue_gesture));
                                        tvTips.setText(getString(R.string.draw_gesture_lock_same_as_original_togo));
                                        gestureLockView.c();
                                        // The old gesture is overwritten only once the new one has
                                        // been drawn the same way twice.
                                        SharePreferenceManager.setUserInfoGestureLock(firstGesture);
                                        handler.postDelayed(finishRunnable, 500);
                                    } else {
                                        tvTips.setTextColor(getResources().getColor(R.color.color_RED));
                                        tvTips.setText(getString(R.string.draw_gesture_lock_different_from_original));
                                        gestureLockView.a(500);
                                        Animation shake = AnimationUtils.loadAnimation(GestureLockSettingActivity.this, R.anim.shake_left_right);
                                        tvTips.startAnimation(shake);
                                    }
                                }

                            } else {
                                // A correct old gesture switches the prompt to ask for a new one
                                // and sets originalVerified; nothing is saved at this stage.
                                if (passWord.equals(SharePreferenceManager.getUserInfoGestureLock())) {
                                    tvGuide.setText(getString(R.string.please_draw_new_gesture_lock));
                                    tvTips.setTextColor(getResources().getColor(R.color.color_blue_gesture));
                                    tvTips.setText(getString(R.string.draw_gesture_lock_same_as_original));
                                    gestureLockView.c();
                                    originalVerified = true;
                                } else {
                                    tvTips.setTextColor(getResources().getColor(R.color.color_RED));
                                    tvTips.setText(getString(R.string.draw_gesture_lock_different_from_original));
                                    gestureLockView.a(500);
                                    Animation shake = AnimationUtils.loadAnimation(GestureLockSettingActivity.this, R.anim.shake_left_right);
                                    tvTips.startAnimation(shake);
                                }
                            }
                            break;
                    }
                }

            }
        });

    }

    /**
     * Runs after the 500 ms delay. Type 3 just finishes with no result set, while types 1 and 2
     * return RESULT_OK with "result" set to true after a gesture is set and false after it is
     * removed.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (lockType == 3)
                finish();
            else {
                Intent intent = new Intent();
                if (lockType == 1) {
                    intent.putExtra("result", true);
                } else if (lockType == 2)
                    intent.putExtra("result", false);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    };

}
