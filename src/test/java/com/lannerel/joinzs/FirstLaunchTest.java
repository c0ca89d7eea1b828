package com.lannerel.joinzs;

import android.app.Activity;

import com.lannerel.joinzs.ui.activity.basic.GuideActivity;
import com.lannerel.joinzs.ui.activity.basic.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FirstLaunchTest extends AppTest {
    @Test
    public void firstLaunchShowsTheGuideThenLogin_laterLaunchGoesToLogin() {
        Activity guide = launchApp();
        assertEquals(GuideActivity.class, guide.getClass());
        for (int page = 1; page < 4; page++) ((GuideActivity) guide).getPager().setCurrentItem(page);
        waitFor(() -> guide.findViewById(R.id.tv_go) != null);
        guide.findViewById(R.id.tv_go).performClick();
        assertEquals(LoginActivity.class, next(guide).getClass());

        assertEquals(LoginActivity.class, launchApp().getClass());
    }
}
