// Stand-in for ImmersionBar (status-bar styling): the chain keeps its settings; this host has no system bars to style.
package com.gyf.barlibrary;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class ImmersionBar {
    private final Activity activity;
    private boolean fitsSystemWindows, darkFont, fullScreen, keyboardEnable, transparentNavigationBar;
    private int statusBarColor, navigationBarColor, statusBarView;
    private float statusBarAlpha;
    private String tag;

    private ImmersionBar(Activity activity) { this.activity = activity; }

    public static ImmersionBar with(Activity activity) { return new ImmersionBar(activity); }

    public static ImmersionBar with(Fragment fragment) { return new ImmersionBar(fragment.getActivity()); }

    public static boolean hasNavigationBar(Activity activity) { return false; }

    public ImmersionBar fitsSystemWindows(boolean fits) { fitsSystemWindows = fits; return this; }

    public ImmersionBar statusBarColor(int colorRes) { statusBarColor = colorRes; return this; }

    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) { darkFont = dark; statusBarAlpha = alpha; return this; }

    public ImmersionBar keyboardEnable(boolean enable) { keyboardEnable = enable; return this; }

    public ImmersionBar navigationBarColor(int colorRes) { navigationBarColor = colorRes; return this; }

    public ImmersionBar fullScreen(boolean full) { fullScreen = full; return this; }

    public ImmersionBar transparentNavigationBar() { transparentNavigationBar = true; return this; }

    public ImmersionBar statusBarView(int viewId) { statusBarView = viewId; return this; }

    public ImmersionBar addTag(String tag) { this.tag = tag; return this; }

    public void init() {}

    public void destroy() {}
}
