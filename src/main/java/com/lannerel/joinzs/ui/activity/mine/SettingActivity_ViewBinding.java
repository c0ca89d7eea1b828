/*
 * Binds SettingActivity's views from its inflated layout and forwards row and button clicks to the
 * activity. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the activity. Clickable views get a debouncing listener that calls
 * target.onViewClicked with the clicked view, so one method handles every row. The clickable views
 * are also kept here so that unbind can detach their listeners. unbind may run only once; it
 * clears the activity's fields and these references.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.view.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private SettingActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners; the matching
     * activity fields are cleared separately.
     */
    private View avatarView;
    private View nicknameView;
    private View changePswView;
    private View fingerprintView;
    private View emailView;
    private View addressView;
    private View invoiceView;
    private View logoutView;
    private View gestureSetView;
    private View gestureChangeView;
    private View cacheView;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view is not a TextView; the
        // quoted description names the field in that error.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
        // One lookup serves both the llAvatar field and the click handler, which is why the
        // description mentions the field and the method together.
        view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar' and method 'onViewClicked'");
        target.llAvatar = Utils.castView(view, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
        avatarView = view;
        // The debouncing listener ignores a click that arrives before it is re-enabled after a
        // previous one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'onViewClicked'");
        target.llNickname = Utils.castView(view, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_changepsw, "field 'llChangepsw' and method 'onViewClicked'");
        target.llChangepsw = Utils.castView(view, R.id.ll_changepsw, "field 'llChangepsw'", LinearLayout.class);
        changePswView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.switchGesture = Utils.findRequiredViewAsType(source, R.id.switch_gesture, "field 'switchGesture'", Switch.class);
        view = Utils.findRequiredView(source, R.id.ll_fingerprint, "field 'llFingerprint' and method 'onViewClicked'");
        target.llFingerprint = Utils.castView(view, R.id.ll_fingerprint, "field 'llFingerprint'", LinearLayout.class);
        fingerprintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.switchFingerprint = Utils.findRequiredViewAsType(source, R.id.switch_fingerprint, "field 'switchFingerprint'", Switch.class);
        view = Utils.findRequiredView(source, R.id.ll_email, "field 'llEmail' and method 'onViewClicked'");
        target.llEmail = Utils.castView(view, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like the other rows, this one is cast to LinearLayout and forwarded to the same
        // onViewClicked, which must tell the address row apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invoice, "field 'llInvoice' and method 'onViewClicked'");
        target.llInvoice = Utils.castView(view, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
        invoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
        target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The gesture-set, gesture-change and cache rows have no activity field, only a click
        // handler, so this binding holds the only reference kept for them.
        view = Utils.findRequiredView(source, R.id.ll_gesture_set, "method 'onViewClicked'");
        gestureSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gesture_change, "method 'onViewClicked'");
        gestureChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cache, "method 'onViewClicked'");
        cacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the rest of unbind can
        // still reach the activity.
        SettingActivity target = this.target;
        // Calling unbind a second time is a usage error and fails here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so the activity stops referencing its view tree
        // once it is unbound.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.civAvatar = null;
        target.llAvatar = null;
        target.tvNickname = null;
        target.llNickname = null;
        target.tvMobile = null;
        target.llChangepsw = null;
        target.switchGesture = null;
        target.llFingerprint = null;
        target.switchFingerprint = null;
        target.llEmail = null;
        target.llAddress = null;
        target.llInvoice = null;
        target.tvCache = null;
        target.btnLogout = null;

        // Each anonymous listener captured the activity, so removing it breaks the
        // view-to-activity reference before this binding drops the view itself.
        avatarView.setOnClickListener(null);
        avatarView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        changePswView.setOnClickListener(null);
        changePswView = null;
        fingerprintView.setOnClickListener(null);
        fingerprintView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        invoiceView.setOnClickListener(null);
        invoiceView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        gestureSetView.setOnClickListener(null);
        gestureSetView = null;
        gestureChangeView.setOnClickListener(null);
        gestureChangeView = null;
        cacheView.setOnClickListener(null);
        cacheView = null;
    }
}
