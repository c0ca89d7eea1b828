/*
 * Shows bill entries in a single list where every row, whatever its type field, gets the fixed
 * "兑换项目-" prefix before the project name, plus the time and the amount.
 */
package com.lannerel.joinzs.ui.adapter;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.Bill;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BillExpendAdapter extends BaseQuickAdapter<Bill, BaseViewHolder> {

    public BillExpendAdapter(int layoutResId, List<Bill> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bill item) {
        bindBill(helper, item);
    }

    protected void bindBill(BaseViewHolder helper, Bill item) {

        String name = item.getProjectName();
        String time = item.getCreateTime();
        // The type field is not read, so the label depends only on this adapter being used, not on
        // the bill data.
        int fee = item.getAmount();

        helper.setText(R.id.tv_time, time)
                .setText(R.id.tv_name, "兑换项目-" + name)
                .setText(R.id.tv_num, fee + "");
    }
}
