package com.lannerel.joinzs.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.Parameter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * convert hands each Parameter row to bindParameter, which writes the name and then highlights one
 * row or greys it out, depending on where the row sits against selectedPosition.
 */
public class SortAdapter extends BaseQuickAdapter<Parameter, BaseViewHolder> {
    /**
     * Set only in the constructor, and no method here changes it, so showing a different choice
     * needs a new adapter.
     */
    private int selectedPosition;
    private Context context;

    public SortAdapter(Context context, int layoutResId, List<Parameter> data, int position) {
        super(layoutResId, data);
        selectedPosition = position;

        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Parameter item) {
        bindParameter(helper, item);
    }


    /**
     * 排序参数
     */
    protected void bindParameter(BaseViewHolder helper, Parameter parameter) {
        helper.setText(R.id.tv_name, parameter.getParameterName());
        int position = helper.getAdapterPosition();
        final ImageView iv = (ImageView) helper.getView(R.id.iv_selected);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        // adapter positions are offset by one relative to the selected index
        if (position == (selectedPosition + 1)) {
            iv.setVisibility(View.VISIBLE);
            // The stored context is used only to look up the highlight and normal text colors.
            tv_name.setTextColor(context.getResources().getColor(R.color.color_BLUE));
        } else {
            iv.setVisibility(View.GONE);
            tv_name.setTextColor(context.getResources().getColor(R.color.color_text_gray));
        }

    }
}
