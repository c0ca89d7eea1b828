/*
 * Unlocks the app with a saved gesture. It shows the stored avatar and masked phone, then compares
 * the string passed to the listener's b callback with the saved gesture. On a match it restores
 * the IM session and the application token before opening MainActivity; on a mismatch it shows a
 * red, shaking tip. The back key is swallowed, so the login link is the alternative to a correct
 * gesture.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.application.MyApplication;
import com.lannerel.joinzs.ui.view.CircleImageView;
import com.lannerel.joinzs.utils.CirclePointRenderer;
import com.lannerel.joinzs.utils.ImHelper;
import com.lannerel.joinzs.utils.SharePreferenceManager;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.gyf.barlibrary.ImmersionBar;
import com.wangnan.library.GestureLockView;

public class GestureLockCheckActivity extends BaseActivity {
	@BindView(R.id.civ)
	CircleImageView civ;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.gesture_lock_view)
	GestureLockView gestureLockView;
	@BindView(R.id.tv_tips)
	TextView tvTips;

	/**
	 * Delays the switch to MainActivity after a successful check.
	 */
	private Handler handler = new Handler();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gesture_lock_check;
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
	protected void initWidget() {
		// Points SharePreferenceManager at the user store; initData and the listener read the
		// avatar, phone, gesture and token from it, so this must happen before those reads.
		SharePreferenceManager.init(this, "com.lannerel.joinzs.user");
		gestureLockView.setPainter(new CirclePointRenderer());
	}

	@Override
	protected void initData() {
		String userInfoAvatar = SharePreferenceManager.getUserInfoAvatar();
		GlideLoader.getInstance().loadImage(this, userInfoAvatar, civ, GlideLoader.LoadOption.LOAD_AVATAR_FALSE);

		String userInfoPhone = SharePreferenceManager.getUserInfoPhone();
		tvTitle.setText(getString(R.string.welcome_back) + " " + StringUtils.maskPhone(userInfoPhone));
	}

	@Override
	protected void initListener() {
		gestureLockView.setGestureLockListener(new com.wangnan.library.a.a() {
			@Override
			public void a() {

			}

			@Override
			public void a(String result) {

			}

			@Override
			public void b(String result) {
				// Results that StringUtils.isNotEmpty rejects are ignored, with no tip and no
				// reset.
				if (!StringUtils.isNotEmpty(result)) {
					return;
				}

				String gestureLock = SharePreferenceManager.getUserInfoGestureLock();

				if (result.equals(gestureLock)) {
					tvTips.setTextColor(getResources().getColor(R.color.color_blue_gesture));
					tvTips.setText(getString(R.string.check_gesture_lock_success));
					gestureLockView.c();

					// The IM and token state is set from the stored phone and token before
					// leaving, so MainActivity starts with them in place.
					String userInfoPhone = SharePreferenceManager.getUserInfoPhone();
					String userInfoToken = SharePreferenceManager.getUserInfoToken();

					ImHelper.sendImTextMessage(getApplicationContext(), userInfoPhone);
					ImHelper.loginIm(userInfoPhone, userInfoPhone);
					((com.lannerel.joinzs.application.MyApplication) getApplication()).setToken(userInfoToken);

					// The 500 ms delay keeps the success tip visible before MainActivity takes
					// over; finish() keeps the lock screen off the back stack.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent(GestureLockCheckActivity.this, MainActivity.class);
							startActivity(intent);
							finish();
						}
					}, 500L);

				} else {
					// On failure the tip turns red, the lock view gets its 500 ms call and the tip
					// shakes; no attempt limit is applied here.
					tvTips.setTextColor(getResources().getColor(R.color.color_RED));
					tvTips.setText(getString(R.string.check_gesture_lock_failed));
					gestureLockView.a(500L);
					Animation shake = AnimationUtils.loadAnimation(GestureLockCheckActivity.this, R.anim.shake_left_right);
					tvTips.startAnimation(shake);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back so it cannot dismiss the lock. Every other key returns
		// false without calling super, so the activity does no default handling for them.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
			return true;
		}

		return false;
	}

	@OnClick(R.id.tv_login)
	public void onViewClicked() {
		// Falls back to password login with type 0 and finishes, dropping the lock screen.
		Intent intent = new Intent(GestureLockCheckActivity.this, LoginActivity.class);
		intent.putExtra("type", 0);
		startActivity(intent);
		finish();
	}
}
