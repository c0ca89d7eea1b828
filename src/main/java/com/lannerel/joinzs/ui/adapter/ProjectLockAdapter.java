/*
 * Shows lock requests in three layouts chosen by the item's status. The delegate maps the status
 * to a view type, and the constructor registers a layout for statuses 0, 1 and 2. bindLock sets
 * the status text for that type, then fills the name and time fields that all the layouts share.
 */
package com.lannerel.joinzs.ui.adapter;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.ProjectLock;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

public class ProjectLockAdapter extends BaseQuickAdapter {

    public ProjectLockAdapter(List data) {
        super(data);
        //加载不同布局
        setMultiTypeDelegate(new MultiTypeDelegate<ProjectLock>() {
            @Override
            protected int getItemType(ProjectLock lock) {
                return getStatusType(lock);
            }

            protected int getStatusType(ProjectLock lock) {
                return lock.getStatus();
            }
        });
        getMultiTypeDelegate().registerItemType(1, R.layout.item_lock_succeed)
                .registerItemType(0, R.layout.item_lock_waitting)
                .registerItemType(2, R.layout.item_lock_refused);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLock(helper, (ProjectLock) item);//绑定锁定项目信息
    }

    protected void bindLock(BaseViewHolder helper, ProjectLock lock) {
        // The view type equals the status, so case 2 is the only one that fills a reason field.
        // Name and update time are filled for every type after the switch.
        switch (helper.getItemViewType()) {
            case 0: {//锁定请求中
                helper.setText(R.id.tv_status, "请求锁定中");
            }
            break;
            case 1: {//锁定成功
                helper.setText(R.id.tv_status, "锁定成功");
            }
            break;
            case 2: {//锁定请求被拒绝
                String refuseReason = lock.getMessage();
                helper.setText(R.id.tv_status, "锁定请求被拒绝").setText(R.id.tv_reason, "拒绝原因：" + refuseReason);
            }
            break;
        }
        String name = lock.getProjectName();
        String date = lock.getUpdateTime();
        helper.setText(R.id.tv_name, name).setText(R.id.tv_time, "请求锁定时间：     " + date);
    }
}
