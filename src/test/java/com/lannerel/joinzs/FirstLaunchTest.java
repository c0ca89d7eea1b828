/*
 * Walks a first launch from the welcome screen through the guide's four pages to login, then
 * launches once more and expects login with no welcome or guide in between.
 */
package com.lannerel.joinzs;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.lannerel.joinzs.ui.activity.basic.GuideActivity;
import com.lannerel.joinzs.ui.activity.basic.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class FirstLaunchTest extends AppTest {
    @Test
    public void firstLaunchShowsWelcomeAndTheGuideThenLogin_laterLaunchGoesToLogin() {
        Activity welcome = welcome();
        // The content frame's first child is the welcome layout's root, and it must carry a
        // background.
        assertNotNull(((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0).getBackground());
        Activity guide = next(welcome);
        assertEquals(GuideActivity.class, guide.getClass());
        ViewPager pager = ((GuideActivity) guide).getPager();
        // After each page is selected, every child the pager holds at that point must have a
        // background, so a page without its image fails.
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page);
            for (int shown = 0; shown < pager.getChildCount(); shown++) assertNotNull(pager.getChildAt(shown).getBackground());
        }
        waitFor(() -> guide.findViewById(R.id.tv_go) != null);
        guide.findViewById(R.id.tv_go).performClick();
        assertEquals(LoginActivity.class, next(guide).getClass());

        assertEquals(LoginActivity.class, launchApp().getClass());
    }
}
