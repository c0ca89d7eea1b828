/*
 * Shows a four-page AppIntro guide with the skip and done controls hidden. When
 * onGuideFinished(true) arrives, it records that first use is over and moves on to LoginActivity.
 * The ImmersionBar set up in onCreate is released in onDestroy.
 */
package com.lannerel.joinzs.ui.activity.basic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.fragment.SampleSlide;
import com.github.paolorotolo.appintro.AppIntro;
import com.gyf.barlibrary.ImmersionBar;

public class GuideActivity extends AppIntro implements SampleSlide.OnGuideFinishListener{

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Note here that we DO NOT use setContentView();
        addSlide(SampleSlide.newInstance(R.layout.fragment_guide_page1));
        // Slides appear in page order 1 to 4. The indicator uses blue for the current page and
        // gray for the others.
        addSlide(SampleSlide.newInstance(R.layout.fragment_guide_page2));
        addSlide(SampleSlide.newInstance(R.layout.fragment_guide_page3));
        addSlide(SampleSlide.newInstance(R.layout.fragment_guide_page4));

        setIndicatorColor(getResources().getColor(R.color.color_BLUE), getResources().getColor(R.color.color_gray));

        //设置系统UI颜色
        setBarColor(getResources().getColor(R.color.colorTransparent));
        setSeparatorColor(getResources().getColor(R.color.colorTransparent));
        // With skip and progress buttons hidden, AppIntro offers no finishing control of its own;
        // leaving the guide goes through onGuideFinished.
        showSkipButton(false);
        //设置是否显示完成按钮
        setProgressButtonEnabled(false);
        setImmersive(true);
        ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.color_WHITE).init();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
    }


    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    @Override
    public void onGuideFinished(boolean isFinish) {
        // A false flag does nothing and leaves the guide open.
        if(isFinish){
            SharedPreferences preferences = getSharedPreferences("com.lannerel.joinzs.preferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Storing false under this key marks first use as done. apply writes asynchronously,
            // which is enough because the value is not read back here.
            editor.putBoolean("first_use_1.0.0", false);
            editor.apply();

            Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
            finish();
        }
    }
}
