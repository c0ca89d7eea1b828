// Stand-in for SmartRefreshLayout 1.x: holds its content child full size and runs the refresh / load-more listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements j {
    private static com.scwang.smartrefresh.layout.a.c initializer;
    private static com.scwang.smartrefresh.layout.a.b headerCreator;
    private static com.scwang.smartrefresh.layout.a.a footerCreator;
    private com.scwang.smartrefresh.layout.c.d refreshListener;
    private OnRefreshListener onRefreshListener;
    private com.scwang.smartrefresh.layout.c.b loadMoreListener;
    private boolean enableLoadMore = true, refreshing, loading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (initializer != null) initializer.a(context, this);
        // The created header and footer are dropped here, while SmartRefreshLayout adds them as
        // views.
        if (headerCreator != null) headerCreator.a(context, this);
        if (footerCreator != null) footerCreator.a(context, this);
    }

    public static void setDefaultRefreshInitializer(com.scwang.smartrefresh.layout.a.c i) { initializer = i; }

    public static void setDefaultRefreshHeaderCreator(com.scwang.smartrefresh.layout.a.b creator) { headerCreator = creator; }

    public static void setDefaultRefreshFooterCreator(com.scwang.smartrefresh.layout.a.a creator) { footerCreator = creator; }

    public void a(com.scwang.smartrefresh.layout.c.d listener) { refreshListener = listener; }

    public void a(OnRefreshListener listener) { onRefreshListener = listener; }

    public void setOnRefreshListener(OnRefreshListener listener) { onRefreshListener = listener; }

    public void a(com.scwang.smartrefresh.layout.c.b listener) { loadMoreListener = listener; }

    /** Pull-down: starts a refresh and tells the refresh listeners; false while a refresh or load-more runs. */
    public boolean autoRefresh() {
        if (refreshing || loading || (refreshListener == null && onRefreshListener == null)) return false;
        refreshing = true;
        // Listeners run at once, without the pull animation SmartRefreshLayout plays first.
        if (refreshListener != null) refreshListener.a_(this);
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
        return true;
    }

    /** Pull-up: starts loading more and tells the load-more listener; false when load-more is off or busy. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || refreshing || loading || loadMoreListener == null) return false;
        loading = true;
        loadMoreListener.a((j) this);
        loadMoreListener.a((RefreshLayout) this);
        return true;
    }

    public boolean isRefreshing() { return refreshing; }

    public boolean isLoading() { return loading; }

    @Override
    public void b(boolean enabled) { enableLoadMore = enabled; }

    @Override
    public void g() { refreshing = false; }

    @Override
    public void h() { loading = false; }

    /**
     * Only ends loading here; SmartRefreshLayout also marks no more data, so later load-more does
     * not start.
     */
    @Override
    public void i() { h(); }

    @Override
    public void d(int delayed) { postDelayed(this::g, delayed); }

    @Override
    public void f(boolean enabled) {}

    /**
     * Ignored here; SmartRefreshLayout applies these colors to its header and footer.
     */
    @Override
    public void c(int... colorIds) {}

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        for (int k = 0; k < getChildCount(); k++) {
            getChildAt(k).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int k = 0; k < getChildCount(); k++) getChildAt(k).layout(0, 0, r - l, b - t);
    }
}
