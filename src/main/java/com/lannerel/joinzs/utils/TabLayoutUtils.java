/*
 * Resizes TabLayout tabs so that their indicator lines fit the tab text, by changing each tab
 * view's layout parameters. Both methods post their work to the TabLayout, so it runs later on the
 * UI thread. Each one walks the tab views inside the layout's first child, reads each tab's
 * textView field by reflection and measures the text width. setTabLayoutIndicator keeps the tab's
 * width and adds equal side margins. setTabLayoutIndicator2 sets the tab width to the text width
 * and uses margin alone on each side.
 */
package com.lannerel.joinzs.utils;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class TabLayoutUtils {
    public static void setTabLayoutIndicator(final TabLayout tabLayout, final int margin) {
        // Posting defers the work past the current message, so tabs that are laid out by then
        // report real widths.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // Each child of the strip is one tab view, in display order. A
                    // NoSuchFieldException on any tab ends the loop, so later tabs keep their old
                    // layout.
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的textView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        // Lets the field be read whatever its access modifier.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Clears the padding so that spacing around the tab comes only from the
                        // margins set below.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为想要的效果是字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // measure(0, 0) passes UNSPECIFIED specs, so an unlaid-out text view
                            // reports its natural width.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        int headWidth = tabView.getWidth();
                        if (headWidth == 0) {
                            // The same fallback is applied to the tab itself when it has no
                            // laid-out width yet.
                            tabView.measure(0, 0);
                            headWidth = tabView.getMeasuredWidth();
                        }
                        // margin is taken in dp and converted with the system display metrics. For
                        // example, 10 dp at density 3 gives 30 px.
                        int halfMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, Resources.getSystem().getDisplayMetrics());
                        //设置tab左右间距为headWidth-width的值除以2，再加上margin，注意像素转换
                        int padding = (headWidth - width) / 2;
                        // Example: a 200 px tab with 80 px of text and 30 px of converted margin
                        // gets (200 - 80) / 2 + 30 = 90 px on each side.
                        padding += halfMargin;

                        // The cast relies on the strip being a LinearLayout, so its children carry
                        // LinearLayout.LayoutParams.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        // Reapplying the params is what makes the new margins take effect in the
                        // next layout pass.
                        tabView.setLayoutParams(params);

                        // Requests a redraw of the tab.
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // Reflection failures are only logged, and the tabs handled so far keep their
                    // changes.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void setTabLayoutIndicator2(final TabLayout tabLayout, final int margin) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的textView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Clears the padding so that the tab's width equals the text width set
                        // below.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为想要的效果是字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            // Falls back to the unconstrained measured width when the text has not
                            // been laid out.
                            width = mTextView.getMeasuredWidth();
                        }

                        // Unlike the first method, the converted margin is the whole side margin.
                        // For example, 8 dp at density 2 gives 16 px on each side.
                        int halfMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, Resources.getSystem().getDisplayMetrics());

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The tab view itself becomes exactly as wide as its text.
                        params.width = width;
                        params.leftMargin = halfMargin;
                        params.rightMargin = halfMargin;
                        // Reapplying the params makes the new width and margins take effect in the
                        // next layout pass.
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // Logged only. Tabs handled before the failure keep their new width and
                    // margins.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
