// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshInitializer (obfuscated a.c).
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface c {
    void a(Context context, j layout);
}
