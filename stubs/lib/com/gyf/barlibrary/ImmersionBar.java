// Stand-in for ImmersionBar (status-bar styling): the chain does nothing; this host has no system bars to style.
package com.gyf.barlibrary;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class ImmersionBar {
    public static ImmersionBar with(Activity activity) { return new ImmersionBar(); }

    public static ImmersionBar with(Fragment fragment) { return new ImmersionBar(); }

    /**
     * Always false here, while ImmersionBar checks whether the device actually shows a navigation
     * bar.
     */
    public static boolean hasNavigationBar(Activity activity) { return false; }

    public ImmersionBar fitsSystemWindows(boolean fits) { return this; }

    public ImmersionBar statusBarColor(int colorRes) { return this; }

    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) { return this; }

    public ImmersionBar keyboardEnable(boolean enable) { return this; }

    public ImmersionBar navigationBarColor(int colorRes) { return this; }

    public ImmersionBar fullScreen(boolean full) { return this; }

    public ImmersionBar transparentNavigationBar() { return this; }

    public ImmersionBar statusBarView(int viewId) { return this; }

    public ImmersionBar addTag(String tag) { return this; }

    public void init() {}

    public void destroy() {}
}
