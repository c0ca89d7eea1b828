// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (obfuscated c.b); the app overrides one of the two forms.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface b {
    default void a(j refreshLayout) {}

    default void a(RefreshLayout refreshLayout) {}
}
