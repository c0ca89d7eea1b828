/*
 * Lists the enterprise reports of a project. Each row shows the logo, name, enterprise type,
 * industry and staff count, with placeholder labels when the type or industry is missing. A tap
 * opens the report company screen with the report's enterprise name, id and project id.
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.EnterpriseReport;
import com.lannerel.joinzs.ui.activity.mine.ProjectPaperCompanyActivity;
import com.lannerel.joinzs.ui.view.RoundedImageView;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.lannerel.joinzs.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 项目-项目报告适配器
 */

public class ProjectPaperAdapter extends BaseQuickAdapter {

    private Context context;
    /**
     * Shared by every click; each tap replaces it with a new intent, so it holds only the intent
     * of the latest tap.
     */
    private Intent intent;

    public ProjectPaperAdapter(Context context, int layoutResId, List<EnterpriseReport> data) {
        super(layoutResId,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPaper(helper,(EnterpriseReport) item);
    }

    protected void bindPaper(BaseViewHolder helper, final EnterpriseReport report){
        RoundedImageView iv_com_logo = (RoundedImageView)helper.getView(R.id.iv_com_logo);//logo
        GlideLoader.getInstance().loadImage(context, report.getLogo(), iv_com_logo, GlideLoader.LoadOption.LOAD_SMALL);
        String enterpriseType = report.getEnterpriseType();
        // Negated isNotEmpty check: a null or empty type shows "企业性质", and the industry falls back
        // to "行业" the same way.
        if (!StringUtils.isNotEmpty(enterpriseType)){
            enterpriseType = "企业性质";
        }
        String industry = report.getIndustryName();
        if (!StringUtils.isNotEmpty(industry)){
            industry = "行业";
        }
        helper.setText(R.id.tv_com_name,report.getEnterpriseName())//企业名称
                .setText(R.id.tv_com_xingzhi,enterpriseType)//企业性质
                .setText(R.id.tv_com_renshu,report.getScale()+"人")//人数
                .setText(R.id.tv_com_tag,industry);//行业
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, ProjectPaperCompanyActivity.class);
                intent.putExtra("companyName", report.getEnterpriseName());
                // The report's own id is the value sent as "companyId".
                intent.putExtra("companyId", report.getId());
                intent.putExtra("projectId", report.getProjectId());
                // hasDataFlag is always 1 from this list, while the company search list passes
                // each company's own flag.
                intent.putExtra("hasDataFlag", 1);
                context.startActivity(intent);
            }
        });
    }
}
