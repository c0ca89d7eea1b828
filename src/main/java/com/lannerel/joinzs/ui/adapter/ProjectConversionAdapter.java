/*
 * Binds each Project into a list row. convert casts the item and hands it to bindProject, which
 * fills in the name, investment and company facts. It then builds a demand line whose label, unit
 * and icon depend on the demand type, loads a logo, sets the lock and financing badges, and
 * attaches a row click that opens the project detail screen with the project id. The Context from
 * the constructor is used for colors, image loading and starting that activity.
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.Project;
import com.lannerel.joinzs.ui.activity.homepage.ProjectDetailActivity;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.lannerel.joinzs.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProjectConversionAdapter extends BaseQuickAdapter {

    /**
     * Context from the constructor, used for color lookups, Glide loads and starting the detail
     * activity from row clicks.
     */
    private Context context;

    public ProjectConversionAdapter(Context context, int layoutResId, List<Project> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The base adapter passes items as Object, so a list holding anything other than Project
        // fails here with a ClassCastException.
        bindProject(helper, (Project) item); //绑定项目信息
    }

    protected void bindProject(BaseViewHolder helper, final Project project) {
        //获取项目信息并转化类型
        String projectName = project.getProjectName().trim();
        double investment = project.getInvestment();
        String companyName = project.getEnterpriseName();
        String companyXZ = project.getEnterpriseType();
        // isNotEmpty is negated, so a null or empty enterprise type falls back to the placeholder
        // label; the industry below uses the same pattern.
        if (!StringUtils.isNotEmpty(companyXZ)) {
            companyXZ = "企业性质";
        }
        String tag = project.getIndustryName();
        if (!StringUtils.isNotEmpty(tag)) {
            tag = "行业";
        }
        // Scale is shown as a head count with the 人 suffix, so 200 becomes "200人". Investment is a
        // double joined with "", so 120 renders as "120.0".
        int scale = project.getScale();
        //设置项目显示信息
        helper.setText(R.id.tv_pro_name, projectName)
                .setText(R.id.tv_money, investment + "")
                .setText(R.id.tv_com_name, companyName)
                .setText(R.id.tv_com_xingzhi, companyXZ)
                .setText(R.id.tv_com_tag, tag)
                .setText(R.id.tv_com_renshu, scale + "人");
        //设置需求信息
        int demandType = project.getDemandType();
        String demandValue = project.getDemandValue();
        // Each demand type from 0 to 4 builds "label:value unit", picks its own unit and icon, and
        // colors only the label; any other type empties the text.
        switch (demandType) {
            case 0://土地
                String needLand = "土地需求:" + demandValue + "亩";
                Spannable sNeedLand = new SpannableString(needLand);
                // The span end of 5 covers exactly "土地需求:" (four characters plus the colon), so
                // the value and unit keep the view's own color.
                sNeedLand.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)),
                        0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, sNeedLand)
                        .setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_land);
                break;
            case 1://厂房
                String needWork = "厂房需求:" + demandValue + "平方米";
                Spannable sNeedWork = new SpannableString(needWork);
                sNeedWork.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)),
                        0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, sNeedWork)
                        .setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_plant);
                break;
            case 2://设备
                String needEquip = "设备需求:" + demandValue + "万元";
                Spannable sNeedEquip = new SpannableString(needEquip);
                sNeedEquip.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)),
                        0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, sNeedEquip)
                        .setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_equipment);
                break;
            case 3://办公场所
                String needHouse = "办公场所需求:" + demandValue + "平方米";
                Spannable sNeedHouse = new SpannableString(needHouse);
                // The office label "办公场所需求:" is seven characters long, so this span ends at 7
                // rather than 5.
                sNeedHouse.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)),
                        0, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, sNeedHouse)
                        .setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_work);
                break;
            case 4://其他
                String needOther = "其他需求:" + demandValue;
                Spannable sNeedOther = new SpannableString(needOther);
                sNeedOther.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)),
                        0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, sNeedOther)
                        .setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_other);
                break;
            default:
                // Only the text is cleared here; the type icon is not set, so it keeps whatever
                // image the view held before.
                helper.setText(R.id.tv_need, "");
                break;
        }
        //图片加载略缩图
        String companyLogo = project.getLogo();
        ImageView iv_com_logo = helper.getView(R.id.iv_com_logo);
        // The logo URL is loaded through the shared GlideLoader instance into the row's logo view.
        GlideLoader.getInstance().loadImage(context, companyLogo, iv_com_logo, GlideLoader.LoadOption.LOAD_SMALL);
        //设置项目锁定等信息
        int status = project.getStatus();
        ImageView iv_lock = helper.getView(R.id.iv_lock);
        // Only status 4 shows the lock icon. Both branches set visibility, so a recycled row never
        // keeps the previous project's state.
        if (status == 4) {
            iv_lock.setVisibility(View.VISIBLE);
        } else {
            iv_lock.setVisibility(View.GONE);
        }
        int isFinancede = project.getIsfinanced();//融资标签
        ImageView iv_financing = helper.getView(R.id.iv_financing);
        // The financing badge is visible for every value other than 1 and hidden only when the
        // flag equals 1.
        if (isFinancede != 1) {
            iv_financing.setVisibility(View.VISIBLE);
        } else {
            iv_financing.setVisibility(View.GONE);
        }

        //添加跳转意图，跳转至项目详情
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到项目详情
                long projectId = project.getId();
                Intent toDetail = new Intent(context,ProjectDetailActivity.class);
                toDetail.putExtra("projectId",projectId);
                context.startActivity(toDetail);
            }
        });
    }
}
