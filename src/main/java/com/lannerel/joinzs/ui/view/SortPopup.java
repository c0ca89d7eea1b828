/*
 * Builds a sort menu inside a BasePopupWindow. A RecyclerView lists the options through
 * SortAdapter, and a tap posts the chosen option's code on the default EventBus with message type
 * 1, then hides the popup with its animation. The popup only broadcasts the choice; whoever
 * subscribes to EventBusMessage does the re-sorting.
 */
package com.lannerel.joinzs.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.EventBusMessage;
import com.lannerel.joinzs.model.Parameter;
import com.lannerel.joinzs.ui.adapter.SortAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 排序弹窗。selected 是当前排序码，排序码从 -1 起依次排列，所以 SortAdapter 以 selected + 1 定位选中行。
 * 选择后发送 EventBusMessage(1, 排序码)。
 */
public class SortPopup extends BasePopupWindow {

    public SortPopup(final Context context, final List<Parameter> options, int selected) {
        super(context);
        View rootView = setContent(context, R.layout.popup_sort, R.id.ll_popu);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SortAdapter adapter = new SortAdapter(context, R.layout.item_sort, options, selected);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same options list the adapter displays, so the posted code
                // belongs to the row that was tapped.
                EventBus.getDefault().post(new EventBusMessage(1, options.get(position).getParameterCode()));
                hideWithAnimation(context);
            }
        });
        recyclerView.setAdapter(adapter);
        // 点击列表以外的区域关闭
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnimation(context);
            }
        });
    }
}
