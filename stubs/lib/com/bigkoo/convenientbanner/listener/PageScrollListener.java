// Stand-in for ConvenientBanner's PageScrollListener.
package com.bigkoo.convenientbanner.listener;

import android.support.v7.widget.RecyclerView;

public interface PageScrollListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
