/*
 * Binds ImageShowerActivity's pager and dot row from the layout, throwing if either id is missing
 * or has the wrong type. unbind nulls both fields and throws if called a second time.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.view.HackyViewPager;

public class ImageShowerActivity_ViewBinding implements Unbinder {
	private ImageShowerActivity target;

	public ImageShowerActivity_ViewBinding(ImageShowerActivity target, View source) {
		this.target = target;

		target.imagePager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'imagePager'", HackyViewPager.class);
		target.layoutPoints = Utils.findRequiredViewAsType(source, R.id.layout_points, "field 'layoutPoints'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		ImageShowerActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imagePager = null;
		target.layoutPoints = null;
	}
}
