/*
 * Shows each search-history string in the list as a row, writing it into the tv_history view. The
 * quick adapter calls convert for every row it displays.
 */
package com.lannerel.joinzs.ui.adapter;

import com.lannerel.joinzs.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchProjectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchProjectAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        bindHistory(helper,item);
    }


    /**
     * 绑定历史记录
     */
    protected void bindHistory(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_history,item);
    }

}
