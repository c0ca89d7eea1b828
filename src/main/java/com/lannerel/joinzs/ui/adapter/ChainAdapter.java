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
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.lannerel.joinzs.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds project cards. item is final so the click listener can read its id later, when the row is
 * tapped.
 */
public class ChainAdapter extends BaseQuickAdapter<Project, BaseViewHolder> {

    private Context context;

    public ChainAdapter(Context context, int layoutResId, List<Project> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Project item) {
        bindProject(helper, item);
    }

    /**
     * 项目信息绑定
     */
    protected void bindProject(BaseViewHolder helper, final Project item) {

        //项目
        String proName = item.getProjectName().trim();
        // The project name must be non-null, because trim() is called on it directly. money is a
        // double and is shown with a decimal part: 500 becomes "500.0".
        double money = item.getInvestment();

        //企业
        String comName = item.getEnterpriseName();
        String comXingZhi = item.getEnterpriseType();
        // Values that StringUtils.isNotEmpty rejects fall back to the placeholder labels 企业性质 and
        // 行业.
        if (!StringUtils.isNotEmpty(comXingZhi)) {
            comXingZhi = "企业性质";
        }
        String comTag = item.getIndustryName();
        if (!StringUtils.isNotEmpty(comTag)) {
            comTag = "行业";
        }
        int renshu = item.getScale();

        helper.setText(R.id.tv_pro_name, proName)
                .setText(R.id.tv_money, money + "")
                .setText(R.id.tv_com_name, comName)
                .setText(R.id.tv_com_xingzhi, comXingZhi)
                .setText(R.id.tv_com_tag, comTag)
                .setText(R.id.tv_com_renshu, renshu + "人");

        //项目需求：0 土地需求， 1 厂房需求  2 设备需求  3 办公场所需求 4 其他
        int type = item.getDemandType();
        String content = item.getDemandValue();
        String desc;
        // Each colored span covers the label and its colon. "厂房需求:" is 5 characters, so the span
        // is 0 to 5. If a label's wording changes, its end index must change with it.
        switch (type) {
            case 0:
                desc = "土地需求:" + content + "亩";
                SpannableString tdSpannableString = new SpannableString(desc);
                tdSpannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, tdSpannableString)
                        .setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_land);
                break;
            case 1:
                desc = "厂房需求:" + content + "平方米";
                SpannableString cfSpannableString = new SpannableString(desc);
                cfSpannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, cfSpannableString)
                        .setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_plant);
                break;
            case 2:
                desc = "设备需求:" + content + "万元";
                SpannableString sbSpannableString = new SpannableString(desc);
                sbSpannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, sbSpannableString)
                        .setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_equipment);
                break;
            case 3:
                desc = "办公场所需求:" + content + "平方米";
                SpannableString bgSpannableString = new SpannableString(desc);
                // The end index is 7 because "办公场所需求:" has seven characters.
                bgSpannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)), 0, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, bgSpannableString)
                        .setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_work);
                break;
            case 4:
                desc = "其他需求:" + content;
                SpannableString qtSpannableString = new SpannableString(desc);
                qtSpannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, qtSpannableString)
                        .setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_other);
                break;
            // Any demand type outside 0 to 4 leaves tv_need empty.
            default:
                helper.setText(R.id.tv_need, "");
                break;
        }

        //企业logo
        String logoUrl = item.getLogo();
        RoundedImageView ivLogo = (RoundedImageView) helper.getView(R.id.iv_com_logo);

        //glide加载
        GlideLoader.getInstance().loadImage(context, logoUrl, ivLogo, GlideLoader.LoadOption.LOAD_SMALL);

        //状态为5时显示锁定图标
        if (item.getStatus() == 5) {
            // setGone(true) shows the view and false makes it GONE. Both branches must stay
            // because holders are reused for other projects.
            helper.setGone(R.id.iv_lock, true);
        } else {
            helper.setGone(R.id.iv_lock, false);
        }

        //isfinanced不为1时显示融资图标
        if (item.getIsfinanced() != 1) {
            // The financing icon is shown for every value except 1.
            helper.setGone(R.id.iv_financing, true);
        } else {
            helper.setGone(R.id.iv_financing, false);
        }

        //projectType为2时显示政府项目图标
        if (item.getProjectType() == 2) {
            helper.setGone(R.id.iv_goverment, true);
        } else {
            helper.setGone(R.id.iv_goverment, false);
        }

        //isExchange为0时显示iv_blur
        if (item.getIsExchange() == 0) {
            // iv_blur is shown only when isExchange is exactly 0. Any other value hides it.
            helper.setGone(R.id.iv_blur, true);
        } else {
            helper.setGone(R.id.iv_blur, false);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at tap time from the item captured when this row was bound.
                final long projectId = item.getId();
                // The context must be an Activity, because no FLAG_ACTIVITY_NEW_TASK is added to
                // this intent.
                Intent intent = new Intent(context, ProjectDetailActivity.class);
                intent.putExtra("projectId", projectId);
                context.startActivity(intent);
            }
        });
    }
}
