/*
 * Binds GestureLockCheckActivity's avatar, title, lock view and tip fields from the layout, and
 * routes debounced clicks on the login link to onViewClicked(). unbind nulls those fields and
 * detaches the listener.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.view.CircleImageView;
import com.wangnan.library.GestureLockView;

public class GestureLockCheckActivity_ViewBinding implements Unbinder {
	private GestureLockCheckActivity target;

	private View tvLoginView;

	/**
	 * A missing id or a view of the wrong type makes the lookups throw, so the layout must define
	 * all five ids with matching types.
	 */
	public GestureLockCheckActivity_ViewBinding(final GestureLockCheckActivity target, View source) {
		this.target = target;

		View view;
		target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.gestureLockView = Utils.findRequiredViewAsType(source, R.id.gesture_lock_view, "field 'gestureLockView'", GestureLockView.class);
		target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
		// The login link has no field, so its View is held here only so unbind can clear its
		// listener.
		view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
		tvLoginView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		GestureLockCheckActivity target = this.target;
		// A second unbind fails fast instead of touching fields that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.civ = null;
		target.tvTitle = null;
		target.gestureLockView = null;
		target.tvTips = null;

		tvLoginView.setOnClickListener(null);
		tvLoginView = null;
	}
}
