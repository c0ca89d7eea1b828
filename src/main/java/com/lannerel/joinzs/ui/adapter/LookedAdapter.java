/*
 * Binds each Project in the list to one row with BaseQuickAdapter. Plain text fields fall back to
 * placeholder labels when empty. A demand line gets a black-colored label and an icon chosen by
 * demand type. The logo loads through Glide, and three badge views switch on status, financing
 * flag and project type. Tapping the row opens ProjectDetailActivity for that project. The Context
 * given at construction is kept for color lookups, image loading and starting that activity, and
 * convert only forwards to bindProject so a subclass can override the binding.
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
 * 项目列表Adapter
 */
public class LookedAdapter extends BaseQuickAdapter<Project, BaseViewHolder> {
    /**
     * Held for the adapter's whole lifetime. bindProject uses it for resource colors, Glide
     * loading and starting the detail activity.
     */
    private Context context;

    /**
     * layoutResId is the single row layout for every item. It must contain each view id that
     * bindProject sets.
     */
    public LookedAdapter(Context context, int layoutResId, List<Project> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Project item) {
        bindProject(helper, item);

    }

    /**
     * Text, badges, logo and click listener are rewritten on every bind, so a recycled row does
     * not keep those values from its previous item.
     */
    protected void bindProject(BaseViewHolder helper, Project item) {
        // trim needs a non-null project name, and spaces around it are dropped before display.
        final String name = item.getProjectName().trim();
        // Shown through string concatenation of a double, so 12.5 displays as "12.5" and 100 as
        // "100.0".
        final double financing = item.getInvestment();
        final String comName = item.getEnterpriseName();
        String comType = item.getEnterpriseType();
        // An empty type or industry is replaced by a placeholder label, so those tag views are
        // never left blank.
        if (StringUtils.isEmpty(comType)) {
            comType = "企业性质";
        }
        String industryName = item.getIndustryName();
        if (StringUtils.isEmpty(industryName)) {
            industryName = "行业";
        }
        // Shown with a 人 suffix, e.g. a scale of 50 displays "50人".
        final int comCount = item.getScale();
        helper.setText(R.id.tv_pro_name, name)
                .setText(R.id.tv_money, financing + "")
                .setText(R.id.tv_com_name, comName)
                .setText(R.id.tv_com_xingzhi, comType)
                .setText(R.id.tv_com_tag, industryName)
                .setText(R.id.tv_com_renshu, comCount + "人");

        int demandType = item.getDemandType();
        String demandValue = item.getDemandValue();

        // The demand value is inserted as given, and the span covers only the label and colon. For
        // "土地需求:30亩" the indexes 0 to 4 (end 5 is exclusive) turn black, and the value and unit
        // keep the view's own color.
        switch (demandType) {
            case 0:
                //土地需求
                String newNeedValue0 = "土地需求:" + demandValue + "亩";
                Spannable spannable0 = new SpannableString(newNeedValue0);
                spannable0.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, spannable0)
                        .setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_land);
                break;
            case 1:
                //厂房需求
                String newNeedValue1 = "厂房需求:" + demandValue + "平方米";
                Spannable spannable1 = new SpannableString(newNeedValue1);
                spannable1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, spannable1)
                        .setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_plant);
                break;
            case 2:
                //设备需求
                String newNeedValue2 = "设备需求:" + demandValue + "万元";
                Spannable spannable2 = new SpannableString(newNeedValue2);
                spannable2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, spannable2)
                        .setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_equipment);
                break;
            case 3:
                //办公场所需求
                String newNeedValue3 = "办公场所需求:" + demandValue + "平方米";
                Spannable spannable3 = new SpannableString(newNeedValue3);
                // This label is two characters longer than the others, so the colored span ends at
                // 7 instead of 5.
                spannable3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)), 0, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, spannable3)
                        .setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_work);
                break;
            case 4:
                //其他需求
                String newNeedValue4 = "其他需求:" + demandValue;
                Spannable spannable4 = new SpannableString(newNeedValue4);
                spannable4.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need, spannable4)
                        .setImageResource(R.id.iv_needtype, R.mipmap.ic_chaintype_other);
                break;
            // Any type outside 0 to 4 clears the text but leaves iv_needtype showing whatever it
            // last held.
            default:
                helper.setText(R.id.tv_need, "");
                break;
        }

        String url = item.getLogo();
        RoundedImageView comLogo = helper.getView(R.id.iv_com_logo);
        // LOAD_SMALL is the loading option passed to GlideLoader. The image goes into the row's
        // rounded logo view.
        GlideLoader.getInstance().loadImage(context, url, comLogo, GlideLoader.LoadOption.LOAD_SMALL);

        int status = item.getStatus();
        // Only status 5 shows the lock icon. In BaseViewHolder, setGone with true makes the view
        // visible and with false sets it GONE.
        if (status == 5) {
            helper.setGone(R.id.iv_lock, true);//锁定状态
        } else {
            helper.setGone(R.id.iv_lock, false);//未锁定状态
        }
        int isFinanced = item.getIsfinanced();
        // The financing badge is shown for every value other than 1 and hidden only when the flag
        // is 1.
        if (isFinanced != 1) {
            helper.setGone(R.id.iv_financing, true);
        } else {
            helper.setGone(R.id.iv_financing, false);
        }

        int projectType = item.getProjectType();
        // The government icon is shown only for project type 2.
        if (projectType == 2) {
            helper.setGone(R.id.iv_goverment, true);
        } else {
            helper.setGone(R.id.iv_goverment, false);
        }

        // Copied into a final local so the anonymous listener captures this item's id at bind
        // time.
        final long projectId = item.getId();//项目ID
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectDetailActivity.class);
                // Sent as a long extra under the key "projectId". The detail screen must read it
                // with the same key and type.
                intent.putExtra("projectId", projectId);
                context.startActivity(intent);
            }
        });

    }


}
