/*
 * A guide-page fragment whose layout comes from the layoutResId argument. Only the slide using
 * fragment_guide_page4 wires its tv_go view, and a tap calls the host activity's
 * OnGuideFinishListener with true.
 */
package com.lannerel.joinzs.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lannerel.joinzs.R;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 描述：引导页（模版）
 */

public class SampleSlide extends BaseFragment {

    // 最后一页的结束监听
    private OnGuideFinishListener listener;

    // 接收LayoutResId的参数创建新的SampleSlide()
    private int layoutResId;

    public static SampleSlide newInstance(int layoutResId) {
        SampleSlide sampleSlide = new SampleSlide();

        Bundle args = new Bundle();
        args.putInt("layoutResId", layoutResId);
        sampleSlide.setArguments(args);

        return sampleSlide;
    }

    @Override
    protected int getLayoutId() {
        // With no argument the field keeps its default of 0, and that is what is returned.
        if (getArguments() != null && getArguments().containsKey("layoutResId")) {
            layoutResId = getArguments().getInt("layoutResId");
        }
        return layoutResId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (layoutResId == R.layout.fragment_guide_page4) {
            // The cast needs the host activity to implement OnGuideFinishListener, or it throws
            // ClassCastException.
            listener = (OnGuideFinishListener) getActivity();
            TextView goTxt = (TextView) view.findViewById(R.id.tv_go);
            // If the layout has no tv_go view, no tap handler is set.
            if (goTxt != null) {
                setGoClickListener(goTxt);
            }
        }
    }

    //结束引导页
    private void setGoClickListener(TextView goTxt) {
        goTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGuideFinished(true);
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).init();
    }

    //定义接口
    public interface OnGuideFinishListener {
        /**
         * Receives true when the user taps the last slide's go view.
         */
        void onGuideFinished(boolean click);
    }
}
