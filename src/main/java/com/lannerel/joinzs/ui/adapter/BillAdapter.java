/*
 * Shows account bill entries. Each row gets the time, the amount and a name prefixed by a label
 * chosen from the bill type.
 */
package com.lannerel.joinzs.ui.adapter;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.Bill;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter<Bill, BaseViewHolder> {

    public BillAdapter(int layoutResId, List<Bill> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bill item) {
        bindBill(helper, item);
    }

    protected void bindBill(BaseViewHolder helper, Bill item) {

        String name = item.getProjectName();
        String type = "";
        // Types 0, 1 and 2 each pick a prefix joined to the project name. There is no default
        // branch, so any other type leaves the name text empty; for example, type 3 shows "".
        switch (item.getType()) {
            case 0:
                type = "共享项目-" + name;
                break;
            case 1:
                type = "兑换项目-" + name;
                break;
            case 2:
                type = "下架项目-" + name;
                break;
        }
        String time = item.getCreateTime();
        // The amount is an int and is shown as a plain number with no unit or sign.
        int fee = item.getAmount();

        helper.setText(R.id.tv_time, time)
                .setText(R.id.tv_name, type)
                .setText(R.id.tv_num, fee + "");
    }
}
