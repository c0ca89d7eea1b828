// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter: a plain text view with the chained setters.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.TextView;

public class ClassicsFooter extends TextView implements com.scwang.smartrefresh.layout.a.f {
    public ClassicsFooter(Context context) { super(context); }

    public ClassicsFooter c(float titleSize) { setTextSize(titleSize); return this; }

    public ClassicsFooter b(float size) { return this; }

    public ClassicsFooter b(int accentColor) { setTextColor(accentColor); return this; }
}
