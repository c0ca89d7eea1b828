/*
 * Draws dividers between RecyclerView items for a vertical or horizontal linear list.
 * getItemOffsets reserves dividerSize pixels after every item, below it or to its right, and
 * onDrawOver paints the divider drawable into that gap for each attached child, so both rely on
 * the same dividerSize. The drawable comes from the theme's listDivider attribute or from a given
 * resource. Only vertical lists apply the left margin and the skip-first and show-last flags.
 */
package com.lannerel.joinzs.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lannerel.joinzs.utils.DensityUtil;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;
    private Paint dividerPaint;
    /**
     * Gap thickness in pixels, used both for the item offsets and for the drawn rectangle. It is 2
     * unless the drawable constructor replaces it with the drawable's intrinsic height.
     */
    private int dividerSize = 2;

    private int orientation;

    private boolean showLastDivider = false;//是否画最后一个item分隔线
    private boolean skipFirstDivider = false;//跳过第一个item分隔线

    private Context context;
    /**
     * Left inset for vertical dividers, converted with DensityUtil.dp2px on every drawVertical
     * call.
     */
    private int marginDp = 0;

    /**
     * 默认分割线：高度为2px
     *
     * @param context         Context
     * @param orientation     列表方向
     * @param showLastDivider 是否显示最后一个item分隔线（默认不显示）
     */
    public DividerItemDecoration(Context context, int orientation, int marginDp, boolean showLastDivider, boolean skipFirstDivider) {
        this.showLastDivider = showLastDivider;
        this.skipFirstDivider = skipFirstDivider;
        this.context = context;
        this.marginDp = marginDp;
        // Any value other than the two LinearLayoutManager constants throws before a divider is
        // loaded.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        // Reads the theme's listDivider drawable from index 0. recycle releases the TypedArray for
        // reuse, so it must come after getDrawable.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * 自定义分割线
     *
     * @param context     Context
     * @param orientation 列表方向
     * @param drawableId  分割线图片
     */
    public DividerItemDecoration(Context context, int orientation, int drawableId, int marginDp, boolean showLastDivider, boolean skipFirstDivider) {
        this(context, orientation, marginDp, showLastDivider, skipFirstDivider);
        // Replaces the theme divider loaded by the delegated constructor. dividerSize follows the
        // drawable's intrinsic height even for horizontal lists, where it acts as the divider
        // width.
        divider = ContextCompat.getDrawable(context, drawableId);
        dividerSize = divider.getIntrinsicHeight();
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);

        // Every item gets the offset, including the last, so the space stays even where
        // drawVertical skips drawing.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 绘制横向 item 分割线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // The left edge is the converted margin alone, with no parent padding, while the right
        // edge stops at the parent's right padding. For example, with width 1080, right padding 0
        // and dp2px returning 48, the divider spans x 48 to 1080.
        final int left = DensityUtil.dp2px(context, marginDp);
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        // First and last are judged by adapter position, so only the adapter's first and last items
        // are skipped. With no children the loop does not run.
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            if (position == 0 && skipFirstDivider)//跳过第一个item分隔线
                continue;
            if (!showLastDivider && position == parent.getAdapter().getItemCount() - 1)
                continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts under the child's bottom margin. For example, bottom 300, margin
            // 0 and size 2 fill rows 300 to 302, which is inside the gap reserved by
            // getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null)
                canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    /**
     * 绘制纵向 item 分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        // Horizontal lists draw after every visible child with no skip checks, spanning the
        // parent's height inside its vertical padding.
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null)
                canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
