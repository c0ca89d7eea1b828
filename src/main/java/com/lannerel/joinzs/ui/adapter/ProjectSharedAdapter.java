/*
 * Lists the projects the user has shared and chooses one of six layouts by status 1 to 6 through
 * the multi-type delegate. bindInfo fills the time and name for every row, then sets a status
 * string resource for each type. Only rows in status 2 respond to taps, which open the failure
 * screen for that project id.
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.ProjectSharedInfo;
import com.lannerel.joinzs.ui.activity.chain.ProjectCheckFailedActivity;
import com.lannerel.joinzs.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

/**
 * 已分享的项目列表适配器
 */

public class ProjectSharedAdapter extends BaseQuickAdapter {

    /**
     * Context used to start the failure screen from status 2 rows.
     */
    private Context context;

    /**
     * The data list must hold ProjectSharedInfo, since both the delegate and convert cast to it.
     */
    public ProjectSharedAdapter(Context context, List<ProjectSharedInfo> data) {
        super(data);
        this.context = context;
        //加载不同布局
        setMultiTypeDelegate(new MultiTypeDelegate<ProjectSharedInfo>() {
            @Override
            protected int getItemType(ProjectSharedInfo sharedInfo) {
                return getStatusType(sharedInfo);
            }

            protected int getStatusType(ProjectSharedInfo sharedInfo) {
                return sharedInfo.getStatus();
            }
        });
        // These are registered after setMultiTypeDelegate; statuses outside 1 to 6 have no layout
        // here.
        getMultiTypeDelegate().registerItemType(1, R.layout.item_shared_check_wait)
                .registerItemType(2, R.layout.item_shared_check_fail)
                .registerItemType(3, R.layout.item_shared_check_pass)
                .registerItemType(4, R.layout.item_shared_lock_wait)
                .registerItemType(5, R.layout.item_shared_locked)
                .registerItemType(6, R.layout.item_shared_overdue);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindInfo(helper, (ProjectSharedInfo) item);//绑定分享信息
    }

    protected void bindInfo(final BaseViewHolder helper, final ProjectSharedInfo sharedInfo){
        String time = sharedInfo.getCreateTime();
        String name = sharedInfo.getProjectName();
        // A name of "#" is shown as "项目未命名"; null, empty and all other names pass through
        // unchanged.
        if (StringUtils.isNotEmpty(name)){
            if (name.equals("#")){
                name = "项目未命名";
            }
        }
        helper.setText(R.id.tv_time,time).setText(R.id.tv_name,name);
        // The view type is the status registered above, so each case matches one of the six
        // layouts.
        switch (helper.getItemViewType()) {
            case 1: {//待审核
                helper.setText(R.id.tv_status, R.string.check_wait);
            }
            break;
            case 3: {//审核通过
                helper.setText(R.id.tv_status, R.string.check_pass);
            }
            break;
            case 4: {//锁定待同意
                helper.setText(R.id.tv_status, R.string.lock_wait);
            }
            break;
            case 2: {//审核失败
                helper.setText(R.id.tv_status, R.string.check_fail);
                final long id = sharedInfo.getId();
                // RecyclerView reuses a holder only for items of the same view type, so this
                // listener stays on status 2 rows and is replaced with the current id on each
                // bind.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ProjectCheckFailedActivity.class);
                        intent.putExtra("projectId",id);
                        context.startActivity(intent);
                    }
                });
            }
            break;
            case 5: {//已锁定
                helper.setText(R.id.tv_status, R.string.locked);
            }
            break;
            case 6: {//已过期
                helper.setText(R.id.tv_status, R.string.overdue);
            }
            break;
        }
    }
}
