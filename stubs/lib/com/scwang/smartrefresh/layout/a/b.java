// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshHeaderCreator (obfuscated a.b).
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface b {
    g a(Context context, j layout);
}
