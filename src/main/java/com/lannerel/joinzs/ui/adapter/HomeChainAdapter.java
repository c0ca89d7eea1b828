/*
 * Binds each project card on the home list: name, investment, enterprise details, a demand line
 * with a matching icon, the logo, and badges driven by status, financing and project type. The
 * demand line is a styled string whose label part is coloured black, with the label, unit and icon
 * chosen by demand type. Tapping the card opens the project detail screen for that project's id.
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
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.lannerel.joinzs.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeChainAdapter extends BaseQuickAdapter<Project,BaseViewHolder> {
    private Context context;
    public HomeChainAdapter(Context context, int layoutResId, List<Project> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Project item) {
        bindProject(helper,item);
    }

    protected void bindProject(BaseViewHolder helper,final Project project){
        //项目名称
        String proName = project.getProjectName().trim();
        //融资金额
        double money = project.getInvestment();
        //公司名称
        String name = project.getEnterpriseName();
        //公司行业
        String tag = project.getIndustryName();
        // An empty industry or enterprise type falls back to a placeholder label, so these tag
        // views never appear blank.
        if(!StringUtils.isNotEmpty(tag)){
            tag = "行业";
        }
        //公司企业性质
        String xingzhi = project.getEnterpriseType();
        if(!StringUtils.isNotEmpty(xingzhi)){
            xingzhi = "企业性质";
        }
        //公司人数
        int renshu = project.getScale();


        // The investment is a double appended to an empty string, so 120 shows as 120.0 with no
        // unit added here; the scale gets a 人 suffix, e.g. 50 becomes 50人.
        helper.setText(R.id.tv_pro_name,proName)  //项目名称
                .setText(R.id.tv_money,money+"")  //融资金额
                .setText(R.id.tv_com_name,name)   //企业名称
                .setText(R.id.tv_com_xingzhi,xingzhi)  //企业性质
                .setText(R.id.tv_com_tag,tag)  //tag
                .setText(R.id.tv_com_renshu,renshu+"人");  //人数


        //需求类型//需求信息
        int type = project.getDemandType();
        String value = project.getDemandValue();
        // Types 0 to 4 pick the label, unit and icon. The span colours only the label and its
        // colon: 土地需求: is five characters, so indices 0 to 5 cover it in, for example, 土地需求:30亩
        // for a value of 30.
        switch (type){
            case 0:  //土地需求
                String out = "土地需求:"+value+"亩";
                Spannable span = new SpannableString(out);
                span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)),0,5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_need,span)  //需求类型
                        .setImageResource(R.id.iv_needtype,R.mipmap.ic_chaintype_land);

                break;
            case 1:  // 需求 厂
                String out1 = "厂房需求:"+value+"平方米";

                Spannable span1 = new SpannableString(out1);
                span1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)),0,5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                helper.setText(R.id.tv_need,span1)  //需求类型
                        .setImageResource(R.id.iv_needtype,R.mipmap.ic_chaintype_plant);

                break;
            case 2:  //设备需求
                String out2 = "设备需求:"+value+"万元";

                Spannable span2 = new SpannableString(out2);
                span2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)),0,5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


                helper.setText(R.id.tv_need,span2)  //需求类型
                        .setImageResource(R.id.iv_needtype,R.mipmap.ic_chaintype_equipment);

                break;
            case 3:  //办公场所需求
                String out3 = "办公场所需求:"+value+"平方米";
                Spannable span3 = new SpannableString(out3);
                // This label is seven characters including the colon, so the span ends at 7
                // instead of 5.
                span3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)),0,7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                helper.setText(R.id.tv_need,span3)  //需求类型
                        .setImageResource(R.id.iv_needtype,R.mipmap.ic_chaintype_work);

                break;
            case 4:

                // Other demands have no unit appended after the value.
                String out5 = "其他需求:"+value;
                Spannable span5 = new SpannableString(out5);
                span5.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black)),0,5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


                helper.setText(R.id.tv_need,span5)  //需求类型
                        .setImageResource(R.id.iv_needtype,R.mipmap.ic_chaintype_other);

                break;
            default:
                // Any other type clears the text but leaves iv_needtype unchanged.
                helper.setText(R.id.tv_need,"");
                break;
        }

        //公司logo
        String pic = project.getLogo();
        RoundedImageView imageView = helper.getView(R.id.iv_com_logo);
        GlideLoader.getInstance().loadImage(context,pic,imageView, GlideLoader.LoadOption.LOAD_SMALL);  //项目logo


        //状态为5时显示锁
        if(project.getStatus()==5){
            // setGone with true shows a view and false removes it, so the lock appears only for
            // status 5.
            helper.setGone(R.id.iv_lock,true);  //显示锁
        }else {
            helper.setGone(R.id.iv_lock,false);  //隐藏锁
        }

        //融资标识
        if(project.getIsfinanced() != 1) {   //不为1时显示
            // The financing badge appears for every value other than 1, including 0.
            helper.setGone(R.id.iv_financing, true);  //显示
        }else {
            helper.setGone(R.id.iv_financing, false);  //隐藏
        }

        //是否政府项目
        if(project.getProjectType() == 2){   //政府项目显示
            // The government badge appears only when the project type is 2.
            helper.setGone(R.id.iv_goverment,true);  //显示
        }else {
            helper.setGone(R.id.iv_goverment,false);  //隐藏
        }

        // The listener is set again on every bind and captures this row's project, so a recycled
        // row opens the project it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is sent as a long extra under projectId.
                long id = project.getId();
                Intent intent = new Intent(context, ProjectDetailActivity.class);
                intent.putExtra("projectId",id);
                context.startActivity(intent);

            }
        });

    }
}
