/*
 * Shows visit appointments, picking one of four layouts by the order's status. The delegate
 * returns the status as the view type, and the constructor registers layouts for 0 to 3. bindOrder
 * sets the status text for that type, then fills the name, date, time slot and head count shared
 * by all the layouts.
 */
package com.lannerel.joinzs.ui.adapter;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.ProjectOrder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

public class ProjectOrderAdapter extends BaseQuickAdapter {

    public ProjectOrderAdapter(List data) {
        super(data);
        //加载不同布局
        setMultiTypeDelegate(new MultiTypeDelegate<ProjectOrder>() {
            @Override
            protected int getItemType(ProjectOrder order) {
                return getStatusType(order);
            }

            protected int getStatusType(ProjectOrder order) {
                return order.getStatus();
            }
        });
        getMultiTypeDelegate().registerItemType(0, R.layout.item_order_waitting)
                .registerItemType(1, R.layout.item_order_agreed)
                .registerItemType(3,R.layout.item_order_overdue)
                .registerItemType(2, R.layout.item_order_refused);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOrder(helper, (ProjectOrder) item);//绑定项目信息
    }

    protected void bindOrder(BaseViewHolder helper,ProjectOrder order){
        // Only type 2 reads the order message and writes it, after the "拒绝原因：" label, into the
        // reason field of the refused layout.
        switch (helper.getItemViewType()) {
            case 0: {//待同意
                helper.setText(R.id.tv_status, "待同意");
            }
            break;
            case 1: {//已同意
                helper.setText(R.id.tv_status, "已同意");
            }
            break;
            case 2: {//已拒绝
                String refuseReason = order.getMessage();
                helper.setText(R.id.tv_status, "已拒绝").setText(R.id.tv_reason, "拒绝原因：" + refuseReason);
            }
            break;
            case 3: {//已过期
                helper.setText(R.id.tv_status, "已过期");
            }
            break;
        }
        String name = order.getProjectName();
        String date = order.getAppointmentDates();
        String time = order.getAppointmentTimes();
        int number = order.getHeadCount();
        // mContext is the base adapter's context. The blank_5 and blank_4 strings sit between each
        // label and its value. The head count gets the 人 suffix, so 3 ends the line as "3人".
        helper.setText(R.id.tv_name, name)
                .setText(R.id.tv_date, "预约时间"+mContext.getString(R.string.blank_5) + date)
                .setText(R.id.tv_time, "预约时间段"+mContext.getString(R.string.blank_4)+ time)
                .setText(R.id.tv_number, "拜访人数"+mContext.getString(R.string.blank_5)+ number + "人");
    }
}
