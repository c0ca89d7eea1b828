/*
 * Shows company search results with logo, name, enterprise type, industry and staff count, and
 * gives each row two tap areas. The detail area opens the company screen when the company's
 * hasDataFlag is 1 and the report company screen otherwise. The report area always opens the
 * report company screen. Both report paths pass the name, id, project id, the flag and the whole
 * Company object.
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.Company;
import com.lannerel.joinzs.ui.activity.homepage.CompanyActivity;
import com.lannerel.joinzs.ui.activity.mine.ProjectPaperCompanyActivity;
import com.lannerel.joinzs.ui.view.RoundedImageView;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.lannerel.joinzs.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 企业搜索结果适配器
 */
public class SearchCompanyAdapter extends BaseQuickAdapter {

    private Context context;

    public SearchCompanyAdapter(Context context, int layoutResId, List<Company> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        // Items must be Company instances; any other type fails the cast.
        bindCompany(helper, (Company) item);
    }

    protected void bindCompany(BaseViewHolder helper, final Company company) {

        String logo = company.getLogo();
        RoundedImageView roundedImageView = (RoundedImageView)helper.getView(R.id.iv_com_logo);
        GlideLoader.getInstance().loadImage(context, logo, roundedImageView, GlideLoader.LoadOption.LOAD_SMALL);
        String name = company.getName();
        String xingzhi = company.getEnterpriseType();
        // Null or empty values fall back to "企业性质" and, for the industry, to "行业名称". The staff
        // count gets the 人 suffix, so 30 becomes "30人".
        if (!StringUtils.isNotEmpty(xingzhi)) {
            xingzhi = "企业性质";
        }
        String tag = company.getIndustryName();
        if (!StringUtils.isNotEmpty(tag)) {
            tag = "行业名称";
        }
        int count = company.getScale();
        helper.setText(R.id.tv_com_name, name)
                .setText(R.id.tv_com_xingzhi, xingzhi)
                .setText(R.id.tv_com_renshu, count + "人")
                .setText(R.id.tv_com_tag, tag);
        //跳转意图
        final int hasDataFlag = company.getHasDataFlag();
        // Cast to LinearLayout, so the view with id rl_company_detail must be a LinearLayout in
        // the row layout or binding throws.
        LinearLayout llInfo = (LinearLayout)helper.getView(R.id.rl_company_detail);
        //线性布局设置监听器
        llInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 1 opens the company detail with only the id; any other value, including 0,
                // opens the report screen.
                if (hasDataFlag==1) {//跳转至企业详情
                    Intent intent = new Intent(context, CompanyActivity.class);
                    intent.putExtra("companyId",company.getId());
                    context.startActivity(intent);
                } else {//跳转至企业报告
                    Intent intent = new Intent(context, ProjectPaperCompanyActivity.class);
                    intent.putExtra("companyName", company.getName());
                    intent.putExtra("companyId", company.getId());
                    intent.putExtra("projectId", company.getProjectId());
                    intent.putExtra("hasDataFlag", hasDataFlag);
                    // Passing the Company itself as an extra compiles only because Company is
                    // Serializable or Parcelable.
                    intent.putExtra("companyInfo", company);
                    context.startActivity(intent);
                }
            }
        });

        LinearLayout llPaper = (LinearLayout)helper.getView(R.id.ll_paper);
        //线性布局设置监听器
        llPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectPaperCompanyActivity.class);
                intent.putExtra("companyName", company.getName());
                intent.putExtra("companyId", company.getId());
                intent.putExtra("projectId", company.getProjectId());
                intent.putExtra("hasDataFlag", hasDataFlag);
                intent.putExtra("companyInfo", company);
                context.startActivity(intent);
            }
        });
    }
}
