// Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout (obfuscated members).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** setEnableLoadMore */
    void b(boolean enabled);

    /** finishRefresh */
    void g();

    /** finishLoadMore */
    void h();

    /** ends the load-more state (finishLoadMoreWithNoMoreData) */
    void i();

    /** finishRefresh(delayed) */
    void d(int delayed);

    /** a feature switch set by the default initializer */
    void f(boolean enabled);

    /** setPrimaryColorsId */
    void c(int... colorIds);
}
