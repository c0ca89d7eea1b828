/*
 * Builds a filter panel in which each row is a condition type, with its conditions laid out as
 * selectable tags in a flow layout. Every row gets its own tag adapter, with the tag at
 * selectedIndex preselected. Selecting a tag turns its text white and posts an EventBus message
 * carrying the row position and the chosen condition. A select listener keeps one choice per row
 * by falling back to the first tag when none or several are selected.
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.Condition;
import com.lannerel.joinzs.model.ConditionType;
import com.lannerel.joinzs.model.EventBusMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FiltrateAdapter extends BaseQuickAdapter<ConditionType,BaseViewHolder> {
    private Context context;
    /**
     * Holds the last single selection reported by any row; all rows share it and each change
     * replaces it.
     */
    private List<Integer> selectedTags;
    /**
     * Index of the tag preselected in every row; it stays 0 here, so each row starts with its
     * first condition chosen.
     */
    private int selectedIndex = 0;

    public FiltrateAdapter(Context context, int layoutResId, List<ConditionType> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConditionType item) {
        bindType(helper,item);
    }

    protected void bindType(BaseViewHolder helper,ConditionType conditionType){
        // Captured at bind time so the posted message tells the receiver which condition type the
        // chosen tag belongs to.
        final int layoutPosition = helper.getLayoutPosition();  //得到当前布局的位置
        helper.setText(R.id.tv_type,conditionType.getName()); //设置type
        final List<Condition> children = conditionType.getChildren();   //获取条件
        TagFlowLayout flowLayout = helper.getView(R.id.flowlayout);  //各种tag

        final LayoutInflater inflater = LayoutInflater.from(context);
        final TagAdapter<Condition> adapter;  //适配器
        adapter = new TagAdapter<Condition>(children) {   //数据
            @Override
            public View getView(FlowLayout parent, int position, Condition condition) {
                TextView tv = (TextView) inflater.inflate(R.layout.tv_filtrate,flowLayout,false);
                tv.setText(condition.getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView textView = (TextView) view;
                textView.setTextColor(context.getResources().getColor(R.color.color_WHITE));  //选择颜色
                // The message uses code 6 together with the row position and the condition at the
                // selected index of this row's children.
                EventBus.getDefault().post(new EventBusMessage(6,layoutPosition,children.get(position)));  //发送条件选择
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView textView = (TextView) view;
                textView.setTextColor(context.getResources().getColor(R.color.color_text_gray));  //未选择颜色
            }
        };
        adapter.setSelectedList(new int[]{selectedIndex});  //默认选中
        flowLayout.setAdapter(adapter);
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedList) {
                // Exactly one selection is kept: clearing the choice or ending up with two resets
                // the row to its first tag, e.g. a selected set of {0, 2} becomes {0}.
                if(selectedList.size()==1){    //有且只有一个选项被选择
                    selectedTags = new ArrayList<Integer>(selectedList);
                    int index = selectedTags.get(0);
                }else {   //未选择或者选择了多个
                    adapter.setSelectedList(new int[]{0});
                }
            }
        });


    }
}
