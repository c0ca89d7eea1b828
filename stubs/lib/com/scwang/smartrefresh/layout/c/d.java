// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (obfuscated c.d).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface d {
    void a_(j refreshLayout);
}
