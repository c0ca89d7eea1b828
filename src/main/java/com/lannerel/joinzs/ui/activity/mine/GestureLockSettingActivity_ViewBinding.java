/*
 * Wires the three annotated fields of GestureLockSettingActivity to views in the given root. The
 * constructor looks up each view by id and type, and unbind clears all three fields so the
 * activity no longer holds the views.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.wangnan.library.GestureLockView;

public class GestureLockSettingActivity_ViewBinding implements Unbinder {
    private GestureLockSettingActivity target;

    public GestureLockSettingActivity_ViewBinding(GestureLockSettingActivity target, View source) {
        this.target = target;

        target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.gestureLockView = Utils.findRequiredViewAsType(source, R.id.gesture_lock_view, "field 'gestureLockView'", GestureLockView.class);
    }

    @Override
    public void unbind() {
        GestureLockSettingActivity target = this.target;
        // target is set to null just below, so a second call to unbind throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGuide = null;
        target.tvTips = null;
        target.gestureLockView = null;
    }
}
