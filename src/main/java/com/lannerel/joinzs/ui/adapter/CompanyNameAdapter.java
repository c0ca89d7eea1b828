/*
 * Lists companies by name on a picker screen. Tapping a name hands the chosen company back to the
 * calling activity and finishes the hosting activity, which is why an Activity rather than a plain
 * Context is kept.
 */
package com.lannerel.joinzs.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.Company;
import com.lannerel.joinzs.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompanyNameAdapter extends BaseQuickAdapter<Company,BaseViewHolder> {
    private Activity context;
    public CompanyNameAdapter(Activity context, int layoutResId, List<Company> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Company item) {
        bindCompany(helper,item);
    }
    protected void bindCompany(BaseViewHolder helper, final Company company){
        TextView nameView = helper.getView(R.id.tv_name);
        final String name = company.getName(); //获取名称
        // An empty name leaves the text view as it was instead of setting blank text.
        if(StringUtils.isNotEmpty(name)){   //不为空
            nameView.setText(name);
        }
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //点击回传
                // The result carries the name under result and the whole company under companyInfo
                // with RESULT_OK, so the caller only receives it if it started this screen for a
                // result.
                Intent intent = new Intent();
                intent.putExtra("result",name); //名字
                intent.putExtra("companyInfo",company); //companyInfo
                context.setResult(Activity.RESULT_OK,intent);
                context.finish();

            }
        });
    }
}
