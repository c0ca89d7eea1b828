/*
 * ButterKnife binding for ProjectPaperActivity. The constructor looks up the toolbar title, the
 * RecyclerView and the SmartRefreshLayout in the source view and assigns them to the activity
 * fields, and unbind clears them. unbind can succeed only once.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectPaperActivity_ViewBinding implements Unbinder
{
    private ProjectPaperActivity target;

    public ProjectPaperActivity_ViewBinding(ProjectPaperActivity target, View source)
    {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, and the error
        // names the field.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind()
    {
        ProjectPaperActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so a second unbind call fails at the check
        // above.
        this.target = null;

        target.toolbarTitle = null;
        target.recyclerview = null;
        target.refreshLayout = null;
    }
}
