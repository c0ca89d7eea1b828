/*
 * Delays a fragment's data load until it is both visible in its pager and resumed, and then loads
 * it once per created view. setUserVisibleHint and onResume each check the other condition, so the
 * load follows whichever happens last. The loaded flag is reset in onCreateView, so a recreated
 * view loads again on its next visible resume.
 */
package com.lannerel.joinzs.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * ViewPager 页面的懒加载：页面第一次可见时才 loadData()
 */
public abstract class BaseLazyFragment extends Fragment {

    /**
     * Guards loadData to one call per view; set before loadData runs so a re-entrant call does
     * nothing.
     */
    private boolean loaded;

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void loadData();

    protected void initView() {
    }

    protected void onInvisible() {
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        initView();
        // Reset so a view rebuilt after the pager destroyed it loads its data again.
        loaded = false;
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding never clears loaded, so returning to the page does not reload it.
        if (!isVisibleToUser) {
            onInvisible();
        } else if (isResumed()) {
            lazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where the hint was set first and the fragment resumed later.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
