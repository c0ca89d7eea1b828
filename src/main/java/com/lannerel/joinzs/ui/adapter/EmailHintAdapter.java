/*
 * Shows each string in the list as the tv_name text of a row; the constructor passes 0 as the
 * layout resource and can only be called from this package or from subclasses.
 */
package com.lannerel.joinzs.ui.adapter;

import com.lannerel.joinzs.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EmailHintAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    protected EmailHintAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindEmail(helper,item);
    }

    protected void bindEmail(BaseViewHolder helper,String s){
        helper.setText(R.id.tv_name,s);
    }
}
