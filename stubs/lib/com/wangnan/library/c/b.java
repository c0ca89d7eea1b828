// Stand-in for wangnan GestureLockView's painter: draws normal (a), pressed (b) and error (c) points and the route.
package com.wangnan.library.c;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.wangnan.library.b.a;
import java.util.List;

public abstract class b {
    public abstract void a(a point, Canvas canvas, Paint paint);

    public abstract void b(a point, Canvas canvas, Paint paint);

    public abstract void c(a point, Canvas canvas, Paint paint);

    public abstract void a(List<a> route, float x, float y, int width, Canvas canvas);
}
