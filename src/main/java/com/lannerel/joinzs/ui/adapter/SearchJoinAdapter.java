/*
 * Shows plain strings, such as recommendations or past searches, each in the row's tv_history text
 * view.
 */
package com.lannerel.joinzs.ui.adapter;

import android.widget.TextView;

import com.lannerel.joinzs.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 搜索的推荐列表和历史搜索列表
 */

public class SearchJoinAdapter extends BaseQuickAdapter {


    public SearchJoinAdapter(int layoutResId,
                             List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be Strings; the cast fails for any other type.
        bindHistory(helper, (String) item);
    }

    protected void bindHistory(BaseViewHolder helper, String str) {
        TextView tv_history = (TextView)helper.getView(R.id.tv_history);
        tv_history.setText(str);
    }
}
