// Stand-in for ConvenientBanner: a looping page strip (CBLoopViewPager driven by LoopPageController) with dot indicators and auto-turning.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.bigkoo.convenientbanner.adapter.LoopPagerAdapter;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.PageScrollListener;
import com.bigkoo.convenientbanner.scroll.LoopPageController;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    private final CBLoopViewPager pager;
    private final LinearLayout indicator;
    private final LoopPageController controller = new LoopPageController();
    private LoopPagerAdapter<T> adapter;
    private OnItemClickListener clickListener;
    private int[] dots;
    private boolean hooked, turning;
    private long interval;

    private final Runnable turn = new Runnable() {
        public void run() {
            if (adapter.isLoopEnabled()) controller.setCurrentItem(controller.getCurrentPosition() + 1, true);
            postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new CBLoopViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = 20;
        addView(indicator, lp);
        controller.setOnPageChangeListener(new PageScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) { }
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) { }
            public void onPageSelected(int index) { showDot(index); }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator creator, List<T> data) {
        adapter = new LoopPagerAdapter<>(creator, data, data.size() > 1);
        adapter.setOnItemClickListener(clickListener);
        pager.setAdapter(adapter);
        int first = adapter.isLoopEnabled() ? data.size() : 0;
        if (hooked) {
            controller.scrollToPosition(first);
        } else {
            hooked = true;
            controller.setPendingPosition(first);
            controller.attachPager(pager);
        }
        if (dots != null) setPageIndicator(dots);
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] ids) {
        dots = ids;
        indicator.removeAllViews();
        for (int i = 0; adapter != null && i < adapter.getRealCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            indicator.addView(dot);
        }
        showDot(0);
        return this;
    }

    private void showDot(int index) {
        for (int i = 0; dots != null && i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(dots[i == index ? 1 : 0]);
        }
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        if (adapter != null) adapter.setOnItemClickListener(listener);
        return this;
    }

    /**
     * align is not read: the dots are always centered, and the library's left and right alignments
     * don't exist here.
     */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) indicator.getLayoutParams()).addRule(CENTER_HORIZONTAL);
        indicator.requestLayout();
        return this;
    }

    /** Whether the pages turn by themselves. */
    public boolean a() { return turning; }

    /**
     * Turning goes on through touches here, while the library pauses it as long as the user holds
     * the banner.
     */
    public ConvenientBanner startTurning(long ms) {
        removeCallbacks(turn);
        turning = true;
        interval = ms;
        postDelayed(turn, ms);
        return this;
    }

    public enum PageIndicatorAlign { CENTER_HORIZONTAL }
}
