/*
 * Shows a full-screen filter sheet that lists the given condition types in a RecyclerView through
 * FiltrateAdapter. Saving posts an EventBusMessage with code 7 on the default EventBus, then
 * closes the sheet with the hide animation. Lifting a finger below the content area also closes
 * the sheet, but posts nothing. The window is focusable and outside-touchable, and the click and
 * touch handlers reuse the context kept in a field.
 */
package com.lannerel.joinzs.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.ConditionType;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.ui.adapter.FiltrateAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 筛选界面
 */
public class FiltratePopupWindow extends BasePopupWindow {

    private Context context;
    private View rootView;
    private RecyclerView recyclerView;
    private FiltrateAdapter adapter;
    private LinearLayout popupLayout;
    private Button saveButton;

    public FiltratePopupWindow(Context context, List<ConditionType> data) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_filtrate_popu, null);
        setContentView(rootView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        update();
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setOutsideTouchable(true);
        setFocusable(true);
        Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.anim_popmenu_show);

        popupLayout = (LinearLayout) rootView.findViewById(R.id.ll_popu);
        popupLayout.startAnimation(animation);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // The data list goes to the adapter as given; this class keeps no other reference to it.
        adapter = new FiltrateAdapter(this.context, R.layout.item_filtrate, data);
        recyclerView.setAdapter(adapter);

        saveButton = (Button) rootView.findViewById(R.id.btn_save);
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // 关闭界面 发送通知
                EventBus.getDefault().post(new EventBusMessage(7));
                hideWithAnimation(FiltratePopupWindow.this.context);
            }
        });
        // 手指在内容区域下方抬起时关闭
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The content bottom is read on each touch, so the boundary follows layout
                // changes. For example, with content ending at 800, a release at y 900 closes the
                // sheet and one at y 700 does not.
                int height_end = rootView.findViewById(R.id.ll).getBottom();
                int cureentY = (int) motionEvent.getY();
                // Only an action value of 1 runs the check; every other action falls through.
                if (motionEvent.getAction() == 1) {
                    if (cureentY > height_end) {
                        hideWithAnimation(FiltratePopupWindow.this.context);
                    }
                }
                // Returning true consumes every touch that reaches the root view, not only
                // releases below the content.
                return true;
            }
        });
    }

    public void hideWithAnimation(final Context mContext) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_popmenu_hide);
        animation.setFillAfter(true);
        popupLayout.startAnimation(animation);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, 200);
    }
}
