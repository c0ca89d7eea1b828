/*
 * Shows industry categories, each row holding a title and its industries as tags in a flow layout.
 * Tapping a tag looks up the industry at that position and passes it to the listener registered
 * through setListener, if one is set. Unlike the filter panel, no tag is preselected here.
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.Industry;
import com.lannerel.joinzs.model.IndustryType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class IndustryAdapter extends BaseQuickAdapter<IndustryType,BaseViewHolder> {
    private Context context;
    /**
     * May stay null, in which case tag taps do nothing; set it before the user can tap.
     */
    private OnIndustrySelectListener listener; //行业选择监听
    public IndustryAdapter(Context context, int layoutResId, List<IndustryType> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryType item) {
        bindType(helper,item);

    }

    protected void bindType(BaseViewHolder helper,IndustryType industryType){
        helper.setText(R.id.tv_type,industryType.getName()); //设置type
        final List<Industry> children = industryType.getChildren();   //获取行业
        TagFlowLayout flowLayout = helper.getView(R.id.flowlayout);  //各种tag

        final LayoutInflater inflater = LayoutInflater.from(context);
        TagAdapter<Industry> adapter;  //适配器
        // A new tag adapter is built on each bind from the row's children list, and the click
        // handler indexes that same list, so a tag's position maps directly to the industry it
        // shows.
        adapter = new TagAdapter<Industry>(children) {   //数据
            @Override
            public View getView(FlowLayout parent, int position, Industry industry) {
                TextView tv = (TextView) inflater.inflate(R.layout.tv_industry,flowLayout,false);
                tv.setText(industry.getName());
                return tv;
            }

        };

        flowLayout.setAdapter(adapter);
        //添加监听
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Industry industry = children.get(position);
                if(listener != null){
                    listener.onIndustrySelected(industry);
                }
                return true;
            }
        });


    }


    /**
     * Implemented by the host to receive the industry the user tapped.
     */
    public static interface OnIndustrySelectListener{
        void onIndustrySelected(Industry industry);   //选中行业回调

    }
    public void setListener(OnIndustrySelectListener listener) {
        this.listener = listener;
    }
}
