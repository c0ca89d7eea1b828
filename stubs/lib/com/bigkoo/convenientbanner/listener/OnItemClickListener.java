// Stand-in for ConvenientBanner's OnItemClickListener (position = real page index).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
