/*
 * Binds Project items into list rows. Each row gets the name, investment, enterprise details and
 * headcount, with placeholder labels when the enterprise type or industry is missing. A demand
 * line has its leading label recoloured according to the demand type, and the logo is loaded.
 * Three badge icons are toggled from status, financing flag and project type, and a tap opens
 * ProjectDetailActivity with the project id. The constructor's Context is reused for colours,
 * image loading and the click Intent.
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.Project;
import com.lannerel.joinzs.ui.activity.homepage.ProjectDetailActivity;
import com.lannerel.joinzs.ui.view.RoundedImageView;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 项目适配器
 */
public class ProjectAdapter extends BaseQuickAdapter {

    /**
     * Used for resources, image loading and starting the detail activity, and held for the
     * adapter's lifetime.
     */
    private Context context;

    public ProjectAdapter(Context context, int layoutResId, List<Project> data) {
        super(layoutResId, data);
        this.context = context;
    }


    /**
     * Invoked for each row by the base adapter; every item must be a Project.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProject(helper, (Project) item);
    }

    protected void bindProject(BaseViewHolder helper, final Project project) {
        // Trimmed so that leading or trailing whitespace in the stored name does not show in the
        // row.
        String projectName = project.getProjectName().trim();
        double investment = project.getInvestment();
        String enterpriseName = project.getEnterpriseName();
        String enterpriseType = project.getEnterpriseType();
        // Any value that StringUtils.isNotEmpty rejects is replaced by the literal field label, so
        // this tag shows the field name instead of nothing.
        if (!StringUtils.isNotEmpty(enterpriseType)) {
            enterpriseType = "企业性质";
        }
        String industryName = project.getIndustryName();
        if (!StringUtils.isNotEmpty(industryName)) {
            industryName = "行业";
        }

        int scale = project.getScale();

        // Numbers become text by string concatenation, so an investment of 120 shows as "120.0"
        // and a scale of 30 shows as "30人".
        helper.setText(R.id.tv_pro_name, projectName)
                .setText(R.id.tv_money, investment + "")
                .setText(R.id.tv_com_name, enterpriseName)
                .setText(R.id.tv_com_xingzhi, enterpriseType)
                .setText(R.id.tv_com_tag, industryName)
                .setText(R.id.tv_com_renshu, scale + "人");

        int demandType = project.getDemandType();
        String demandValue = project.getDemandValue();

        String content;
        SpannableString protectStr;
        // Each known demand type picks a label, a unit and an icon. The span ends at the label's
        // length including the colon: "土地需求:" is five characters, so indices 0 to 5 colour exactly
        // the label, while the value and unit keep the view's own text colour.
        switch (demandType) {
            case 0:
                content = "土地需求:" + demandValue + "亩";
                protectStr = new SpannableString(content);//创建SpannableString对象
                protectStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, protectStr);
                helper.setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_land);
                break;
            case 1:
                content = "厂房需求:" + demandValue + "平方米";
                protectStr = new SpannableString(content);//创建SpannableString对象
                protectStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, protectStr);
                helper.setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_plant);
                break;
            case 2:
                content = "设备需求:" + demandValue + "万元";
                protectStr = new SpannableString(content);//创建SpannableString对象
                protectStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, protectStr);
                helper.setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_equipment);

                break;
            case 3:
                content = "办公场所需求:" + demandValue + "平方米";
                protectStr = new SpannableString(content);//创建SpannableString对象
                // This label, colon included, is seven characters long, so the span ends at 7
                // rather than 5.
                protectStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)), 0, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, protectStr);
                helper.setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_work);
                break;
            case 4:
                content = "其他需求:" + demandValue;
                protectStr = new SpannableString(content);//创建SpannableString对象
                protectStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, protectStr);
                helper.setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_other);
                break;
            // Unknown demand types set empty text, so a recycled row shows no earlier demand line;
            // no icon is set in this branch.
            default:
                helper.setText(R.id.tv_need, "");
                break;
        }

        String logo = project.getLogo();
        RoundedImageView riv_pic = (RoundedImageView) helper.getView(R.id.iv_com_logo);
        GlideLoader.getInstance().loadImage(context, logo, riv_pic, GlideLoader.LoadOption.LOAD_SMALL);


        //维权项目
        if(project.getStatus() == 5){
            helper.setGone(R.id.iv_lock, true);
        }else {
            helper.setGone(R.id.iv_lock, false);
        }

        //是否具有融资服务
        if (project.getIsfinanced() != 1) {
            helper.setGone(R.id.iv_financing, true);
        } else {
            helper.setGone(R.id.iv_financing, false);
        }

        //是否由政府方发布
        if(project.getProjectType() == 2){
            helper.setGone(R.id.iv_goverment, true);
        }else{
            helper.setGone(R.id.iv_goverment, false);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long projectId = project.getId();
                Intent intent = new Intent(context, ProjectDetailActivity.class);
                intent.putExtra("projectId", projectId);
                context.startActivity(intent);
            }
        });

    }
}
