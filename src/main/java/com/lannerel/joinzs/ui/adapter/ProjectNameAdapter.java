/*
 * Lists project names as tappable text. Each tap opens the search result screen with the item's
 * id, type and name as the extras "id", "type" and "search_key".
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.ProjectName;
import com.lannerel.joinzs.ui.activity.homepage.SearchProjectResultActivity;
import com.lannerel.joinzs.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProjectNameAdapter extends BaseQuickAdapter {

    /**
     * Context used both to build and to start the search result intent.
     */
    private Context context;

    public ProjectNameAdapter(Context context, int layoutResId, List<ProjectName> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be ProjectName instances; anything else fails the cast.
        bindName(helper, (ProjectName) item);
    }

    protected void bindName(BaseViewHolder helper, final ProjectName projectName) {
        final TextView tv_name = helper.getView(R.id.tv_name);
        final String name = projectName.getName();
        // An empty or null name clears the text, but a tap still sends that name as
        // search_key.
        if (StringUtils.isNotEmpty(name)) {
            tv_name.setText(name);
        } else {
            tv_name.setText("");
        }
        // The values are kept in final locals so the anonymous listener below can capture them for
        // this item.
        final int type = projectName.getType();
        final long id = projectName.getId();
        //为名称设置点击事件
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchProjectResultActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", type);
                intent.putExtra("search_key", name);
                context.startActivity(intent);
            }
        });
    }
}
