/*
 * Draws points and a connecting route on a Canvas as a subclass of b, using only Canvas circle and
 * path calls. The three per-point overrides each draw a ring around the point, and b and c also
 * draw a filled center dot. Each of them restores the style and stroke width of the caller's Paint
 * before returning. The route override joins the route's points into one path, ends it at a given
 * position and chooses the stroke color from the first point's d value.
 */
package com.lannerel.joinzs.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.wangnan.library.b.a;
import com.wangnan.library.c.b;

import java.util.List;

public class CirclePointRenderer extends b {

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG. Both paints only carry a color and are copied before each
     * route is drawn, so their own style and width are never changed.
     */
    private final Paint solidPaint = new Paint(1);
    private final Paint outlinePaint = new Paint(1);

    @Override
    public void a(a point, Canvas canvas, Paint paint) {
        // The Paint belongs to the caller, so its style and stroke width are saved here and put
        // back at the end. Its color is used as given and never touched.
        Paint.Style styleOld = paint.getStyle();
        float strokeWidthOld = paint.getStrokeWidth();

        paint.setStyle(Paint.Style.STROKE);
        // The ring's stroke width scales with the radius point.c; for example, a radius of 64
        // gives a stroke of 2.
        paint.setStrokeWidth(point.c / 32);
        canvas.drawCircle(point.a, point.b, point.c, paint);

        paint.setStyle(styleOld);
        paint.setStrokeWidth(strokeWidthOld);
    }

    @Override
    public void b(a point, Canvas canvas, Paint paint) {
        Paint.Style styleOld = paint.getStyle();
        float strokeWidthOld = paint.getStrokeWidth();

        paint.setStyle(Paint.Style.FILL);
        // The filled center dot gets a radius computed from point.c and 2.5 by NumberUtils.divide,
        // and the full-radius ring is then stroked over it.
        canvas.drawCircle(point.a, point.b,
                (float) NumberUtils.divide(point.c, 2.5, 2, 0), paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(point.c / 32);
        canvas.drawCircle(point.a, point.b, point.c, paint);

        paint.setStyle(styleOld);
        paint.setStrokeWidth(strokeWidthOld);
    }

    @Override
    public void c(a point, Canvas canvas, Paint paint) {
        Paint.Style styleOld = paint.getStyle();
        float strokeWidthOld = paint.getStrokeWidth();

        // The drawing steps here are the same as in b.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(point.a, point.b,
                (float) NumberUtils.divide(point.c, 2.5, 2, 0), paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(point.c / 32);
        canvas.drawCircle(point.a, point.b, point.c, paint);

        paint.setStyle(styleOld);
        paint.setStrokeWidth(strokeWidthOld);

    }

    @Override
    public void a(List<a> route, float startX, float startY, int width, Canvas canvas) {
        int size = route.size();
        // This early return is what keeps route.get(0) below from throwing on an empty list.
        if (size <= 0) {
            return;
        }
        Path path = buildRoutePath(route, startX, startY);
        a firstPoint = route.get(0);
        // Only d values 2 and 3 draw anything; for any other value the path is built but never
        // drawn.
        switch (firstPoint.d) {
            case 2:
                solidPaint.setColor(0x632998FF);
                // The field is copied so that setting stroke style and width on the copy leaves
                // the shared field as it was for later calls.
                Paint paint = new Paint(solidPaint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(width);
                canvas.drawPath(path, paint);
                break;

            case 3:
                outlinePaint.setColor(0x66FF6666);
                Paint errorPaint = new Paint(outlinePaint);
                errorPaint.setStyle(Paint.Style.STROKE);
                errorPaint.setStrokeWidth(width);
                canvas.drawPath(path, errorPaint);
                break;
        }
    }

    private Path buildRoutePath(List<a> route, float startX, float startY) {
        Path path = new Path();
        for (int i = 0; i < route.size(); i++) {
            a point = route.get(i);
            if (i == 0) {
                path.moveTo(point.a, point.b);
            } else {
                path.lineTo(point.a, point.b);
            }
        }
        path.lineTo(startX, startY);// 在最后要加上当前点与初始点的连线
        return path;
    }
}
