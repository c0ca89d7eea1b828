/*
 * Wires ForgetPasswordActivity to its layout. The constructor fills the title, mobile field and
 * clear icon fields, then attaches debounced click listeners to the clear icon and the next
 * button, both routed to onViewClicked(View). unbind undoes all of this and can run only once.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
	private ForgetPasswordActivity target;

	private View ivClearView;
	private View btnNextView;

	/**
	 * Each lookup throws if source lacks the id or the view has the wrong type, so the layout must
	 * define all four views.
	 */
	public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
		this.target = target;

		View view;
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
		view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
		target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
		ivClearView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The next button gets no field on the target; its View is kept only so unbind can detach
		// the listener. Passing v lets the shared handler tell the two buttons apart.
		view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
		btnNextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		ForgetPasswordActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbarTitle = null;
		target.etMobile = null;
		target.ivClear = null;

		ivClearView.setOnClickListener(null);
		ivClearView = null;
		btnNextView.setOnClickListener(null);
		btnNextView = null;
	}
}
