/*
 * Binds CallCenterActivity's toolbar title, list and refresh layout from the given root view, and
 * sets them to null again on unbind.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CallCenterActivity_ViewBinding implements Unbinder {

	private CallCenterActivity target;

	public CallCenterActivity_ViewBinding(CallCenterActivity target, View source) {
		this.target = target;

		// Each lookup fails if the view is missing or has the wrong type, and the description
		// string only names the field in that error.
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		CallCenterActivity target = this.target;
		// A second unbind throws, because the first one clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbarTitle = null;
		target.recyclerview = null;
		target.refreshLayout = null;
	}
}
