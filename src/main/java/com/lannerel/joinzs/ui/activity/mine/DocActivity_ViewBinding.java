/*
 * Binds DocActivity's toolbar title, action icon and bridge WebView from the root view, and routes
 * clicks on the icon to onViewClicked through a debouncing listener that drops rapid repeat
 * clicks. unbind sets the fields to null and detaches that listener.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class DocActivity_ViewBinding implements Unbinder {

	private DocActivity target;

	private View viewIvDo;

	public DocActivity_ViewBinding(final DocActivity target, View source) {
		this.target = target;

		View view;
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_do, "field 'ivDo' and method 'onViewClicked'");
		target.ivDo = Utils.castView(view, R.id.iv_do, "field 'ivDo'", ImageView.class);
		// Kept so unbind can remove the click listener from the same view after the fields are
		// cleared.
		viewIvDo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked();
			}
		});
		target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
	}

	@Override
	public void unbind() {
		DocActivity target = this.target;
		// A second unbind throws, because the first one clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbarTitle = null;
		target.ivDo = null;
		target.webView = null;

		viewIvDo.setOnClickListener(null);
		viewIvDo = null;
	}
}
