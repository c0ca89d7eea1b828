// Stand-in for ConvenientBanner's CBViewHolderCreator: makes the page holder and names its layout.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    ItemHolder createHolder(View itemView);

    int getLayoutId();
}
