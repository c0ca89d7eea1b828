// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader: a plain text view with the chained setters.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.TextView;

import java.text.DateFormat;

public class ClassicsHeader extends TextView implements com.scwang.smartrefresh.layout.a.g {
    public ClassicsHeader(Context context) { super(context); }

    /**
     * Ignores the format; ClassicsHeader uses it for the last-update time.
     */
    public ClassicsHeader a(DateFormat format) { return this; }

    public ClassicsHeader c(float titleSize) { setTextSize(titleSize); return this; }

    public ClassicsHeader b(float size) { return this; }

    public ClassicsHeader a(float size) { return this; }

    public ClassicsHeader a(int accentColor) { setTextColor(accentColor); return this; }
}
