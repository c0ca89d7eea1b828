/*
 * Base for fragments with a layout. onCreateView inflates getLayoutId, binds views, then calls
 * initImmersionBar, initData, initView and initListener in that order. Subclasses must not touch
 * bound views before these hooks run. Optional EventBus and messaging-client registrations made
 * there are undone in onDestroy.
 */
package com.lannerel.joinzs.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 每一个Fragment都应该继承BaseFragment
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before any hook, so every hook can use the subclass's bound fields.
        ButterKnife.bind(this, view);
        initImmersionBar();
        initData();
        initView();
        initListener();
        // EventBus throws on a second registration, so the check keeps a recreated view from
        // registering twice.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Makes this fragment a receiver of messaging-client events, delivered to onEvent;
        // onDestroy removes it.
        JMessageClient.registerEventReceiver(this);
        return view;
    }

    public void initImmersionBar() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    /**
     * Subclasses that return true must declare EventBus subscriber methods, since register throws
     * otherwise.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    // IM 消息事件
    public void onEvent(MessageEvent event) {
    }

    /**
     * Unregisters both buses here, not in onDestroyView, so events can still arrive while the view
     * is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
