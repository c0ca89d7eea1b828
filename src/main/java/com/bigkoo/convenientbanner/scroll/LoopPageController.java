/*
 * Drives a looping banner built on a recycler view. attachPager adds a scroll listener and a
 * PagerSnapHelper, and the view that helper snaps to defines the current adapter position. When
 * the scroll state changes and the adapter loops, positions outside the range realCount to
 * 2*realCount-1 are jumped back into it, and the listener gets the position modulo the real count.
 * A pending position set before attaching is applied once, after the pager's first global layout.
 * Until attachPager runs, setCurrentItem and scrollToPosition do nothing and getCurrentPosition
 * returns 0.
 */
package com.bigkoo.convenientbanner.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bigkoo.convenientbanner.adapter.LoopPagerAdapter;
import com.bigkoo.convenientbanner.listener.PageScrollListener;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

public class LoopPageController {
    private CBLoopViewPager viewPager;
    private int leftPadding = 0;
    private int rightPadding = 0;
    /**
     * Snaps scrolling to whole pages, and its findSnapView is also how getCurrentPosition finds
     * the page on screen.
     */
    private PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * Adapter position applied once after the first layout that follows attachPager; it defaults
     * to 0.
     */
    private int pendingPosition;

    private PageScrollListener onPageChangeListener;

    public void attachPager(final CBLoopViewPager pager) {
        if (pager == null) {
            return;
        }
        viewPager = pager;
        viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int position = getCurrentPosition();

                // The pager's adapter must be a LoopPagerAdapter whenever the scroll state
                // changes, or this cast throws.
                LoopPagerAdapter adapter = (LoopPagerAdapter) pager.getAdapter();
                int realPageCount = adapter.getRealCount();
                // Keep the position inside the middle copy of the looped pages
                if (adapter.isLoopEnabled()) {
                    // With 5 real pages, position 3 becomes 8 and position 12 becomes 7, so the
                    // same page shows with at least one full copy on either side; the jump is done
                    // without animation.
                    if (position < realPageCount) {
                        position = position + realPageCount;
                        setCurrentItem(position);
                    } else if (position >= realPageCount * 2) {
                        position = position - realPageCount;
                        setCurrentItem(position);
                    }
                }

                if (LoopPageController.this.onPageChangeListener != null) {
                    LoopPageController.this.onPageChangeListener.onScrollStateChanged(recyclerView, newState);
                    // Guards the modulo against an empty adapter. onPageSelected fires on every
                    // state change, not only when the page changes, and uses the adjusted
                    // position, e.g. 8 % 5 = 3.
                    if (realPageCount != 0) {
                        LoopPageController.this.onPageChangeListener.onPageSelected(position % realPageCount);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (LoopPageController.this.onPageChangeListener != null) {
                    LoopPageController.this.onPageChangeListener.onScrolled(recyclerView, dx, dy);
                }
                onScrollSettled();
            }
        });

        // Registered before the snap helper attaches, so the pending position is applied after the
        // next layout pass.
        restorePosition();

        snapHelper.attachToRecyclerView(pager);

    }

    private void restorePosition() {
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the jump to the pending position happens only on the first
                // layout.
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scrollToPosition(pendingPosition);
            }
        });
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, false);
    }

    public void setCurrentItem(int position, boolean smoothly) {
        if (viewPager == null) {
            return;
        }
        // A smooth scroll moves through the pages in between, and the loop correction runs only
        // when the scroll state changes.
        if (smoothly) {
            viewPager.smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
    }

    public void scrollToPosition(int position) {
        if (viewPager == null) {
            return;
        }
        ((LinearLayoutManager) viewPager.getLayoutManager()).scrollToPositionWithOffset(position, leftPadding + rightPadding);
        // Posted so the hook runs after the current message, once the jump has been queued for
        // layout.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                onScrollSettled();
            }
        });
    }

    public void setPendingPosition(int pendingPosition) {
        this.pendingPosition = pendingPosition;
    }

    // Nothing needs adjusting after a scroll
    private void onScrollSettled() {
    }

    /**
     * Returns the snapped view's adapter position, not the real page. Gives 0 when no view is
     * snapped, or when the pager is not attached and the resulting NullPointerException is caught.
     */
    public int getCurrentPosition() {
        try {
            RecyclerView.LayoutManager layoutManager = viewPager.getLayoutManager();
            View view = snapHelper.findSnapView(layoutManager);
            if (view != null) {
                return layoutManager.getPosition(view);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Maps the adapter position into 0 to count-1, e.g. with 5 pages, position 8 gives 3. An empty
     * adapter gives 0. Unlike getCurrentPosition, this throws if the pager is not attached.
     */
    public int getRealPosition() {
        int count = ((LoopPagerAdapter) viewPager.getAdapter()).getRealCount();
        if (count == 0) {
            return 0;
        }
        return getCurrentPosition() % count;
    }

    public int getPendingPosition() {
        return pendingPosition;
    }

    public void setOnPageChangeListener(PageScrollListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
