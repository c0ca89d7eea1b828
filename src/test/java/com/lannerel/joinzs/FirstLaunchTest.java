package com.lannerel.joinzs;

import android.app.Activity;
import android.content.Intent;

import com.lannerel.joinzs.ui.activity.basic.GuideActivity;
import com.lannerel.joinzs.ui.activity.basic.LoginActivity;
import com.lannerel.joinzs.ui.activity.basic.WelcomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FirstLaunchTest extends AppTest {
    @Test
    public void firstLaunchShowsTheGuideThenLogin_laterLaunchGoesToLogin() {
        Activity welcome = launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Activity guide = next(welcome);
        assertEquals(GuideActivity.class, guide.getClass());
        for (int page = 1; page < 4; page++) ((GuideActivity) guide).getPager().setCurrentItem(page);
        waitFor(() -> guide.findViewById(R.id.tv_go) != null);
        guide.findViewById(R.id.tv_go).performClick();
        assertEquals(LoginActivity.class, next(guide).getClass());

        Activity again = launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(LoginActivity.class, next(again).getClass());
    }
}
