/*
 * Pages through a fixed list of prebuilt views. A view is added to the container when the pager
 * asks for its position and removed when the page is dropped, and titles come from a parallel
 * string list.
 */
package com.lannerel.joinzs.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    private List<View> views;
    private List<String> titles;

    public ViewListPagerAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        // The view itself serves as the page key, which is why isViewFromObject compares by
        // identity.
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle = "";
        try {
            // If titles is null or shorter than views, this get throws, and the catch keeps the
            // empty title.
            pageTitle = titles.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pageTitle;
    }
}
