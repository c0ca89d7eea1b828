/*
 * Shows a coin-exchange popup whose icon, message and buttons depend on whether the user's coin
 * total covers the item's price. With enough coins the ok button runs confirmListener. Otherwise
 * the popup shows a shortfall message and the ok button runs cancelListener instead. The cancel
 * button always closes the popup through hideWithAnimation, which animates the prompt panel out
 * and dismisses after 200 ms.
 */
package com.lannerel.joinzs.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannerel.joinzs.R;

public class ExchangePopupWindow extends PopupWindow {

    private View rootView;
    private LinearLayout promptLayout;

    public ExchangePopupWindow(final Context mContext, int count, int total, OnClickListener confirmListener, OnClickListener cancelListener) {
        super(mContext);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_exchange, null);
        setContentView(rootView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        update();
        setBackgroundDrawable(new ColorDrawable(0x66000000));

        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_popmenu_show);
        promptLayout = (LinearLayout) rootView.findViewById(R.id.layout_prompt);
        promptLayout.startAnimation(animation);

        ImageView coinImg = (ImageView) rootView.findViewById(R.id.iv_coin);
        TextView tipsText = (TextView) rootView.findViewById(R.id.tv_tips);
        TextView cancelText = (TextView) rootView.findViewById(R.id.tv_cancel);
        TextView okText = (TextView) rootView.findViewById(R.id.tv_ok);

        // Equal amounts count as enough: count 50 with total 50 takes this branch, while total 49
        // takes the other.
        if (total >= count) {
            coinImg.setImageResource(R.mipmap.ic_coin_enough);
            tipsText.setText("使用" + count + "招商币兑换该项目");
            cancelText.setText(R.string.think_again);
            okText.setText(R.string.go_exchange);
            okText.setOnClickListener(confirmListener);
        } else {
            coinImg.setImageResource(R.mipmap.ic_coin_insufficient);
            tipsText.setText("该项目需要" + count + "招商币\n您的招商币不足，无法兑换");
            cancelText.setText(R.string.cancel);
            okText.setText(R.string.go_earn_coin);
            okText.setOnClickListener(cancelListener);
        }

        // 点击取消按钮带动画效果消失
        cancelText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                hideWithAnimation(mContext);
            }
        });

    }

    public void hideWithAnimation(final Context mContext) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_popmenu_hide);
        // fillAfter holds the final frame of the hide animation until the delayed dismiss runs.
        animation.setFillAfter(true);
        promptLayout.startAnimation(animation);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, 200);
    }
}
