/*
 * Binds each company card on the home list with logo, name, enterprise type, head count and
 * industry, using placeholder labels when type or industry is empty. The card has two click areas.
 * The paper area opens the company's document list with its name, id, project id and data flag.
 * The detail area opens the company page with only the id.
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.HomeCompany;
import com.lannerel.joinzs.ui.activity.homepage.CompanyActivity;
import com.lannerel.joinzs.ui.activity.mine.ProjectPaperCompanyActivity;
import com.lannerel.joinzs.ui.view.RoundedImageView;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.lannerel.joinzs.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页公司列表Adapter
 */
public class HomeCompanyAdapter extends BaseQuickAdapter<HomeCompany,BaseViewHolder> {
    private Context context;
    public HomeCompanyAdapter(Context context, int layoutResId, List<HomeCompany> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCompany item) {
        bindCompany(helper,item);
    }

    protected void bindCompany(BaseViewHolder helper,final HomeCompany company){
        //获取公司头像
        String comPic = company.getLogo();
        // The logo goes through the shared GlideLoader singleton with the small-image option, the
        // same option the project cards use.
        RoundedImageView imageView = helper.getView(R.id.iv_com_logo);
        GlideLoader.getInstance().loadImage(context,comPic,imageView, GlideLoader.LoadOption.LOAD_SMALL);
        //获取公司名称
        String name = company.getEnterpriseName();
        //公司性质
        String xingzhi = company.getEnterpriseType();
        // An empty type shows an enterprise-nature placeholder; the industry placeholder below
        // reads 行业名称, which is longer than the label on the project cards.
        if(!StringUtils.isNotEmpty(xingzhi)){  //为空字符
            xingzhi = "企业性质";
        }
        //公司人数
        int num = company.getScale();
        //获取行业名称
        String tag = company.getIndustryName();
        if(!StringUtils.isNotEmpty(tag)){
            tag = "行业名称";
        }

        //赋值
        helper.setText(R.id.tv_com_name,name)
                .setText(R.id.tv_com_xingzhi,xingzhi)
                .setText(R.id.tv_com_renshu,num+"人")
                .setText(R.id.tv_com_tag,tag);

        // Both listeners are set again on every bind and capture this row's company, so a recycled
        // view opens the company it now displays.
        LinearLayout paper = helper.getView(R.id.ll_paper);  //查阅资料
        paper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //跳转到公司资料列表界面
                Intent intent = new Intent(context, ProjectPaperCompanyActivity.class);
                intent.putExtra("companyName",company.getEnterpriseName());
                intent.putExtra("companyId",company.getId());
                intent.putExtra("projectId",company.getProjectId());
                // Four extras are passed, under the keys companyName, companyId, projectId and
                // hasDataFlag.
                intent.putExtra("hasDataFlag",company.getHasDataFlag());
                context.startActivity(intent);
            }
        });
        // The detail area is assigned to a LinearLayout, so rl_company_detail in the row layout
        // must be a LinearLayout or this line throws a ClassCastException.
        LinearLayout compnayDetail = helper.getView(R.id.rl_company_detail); //公司详情
        compnayDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //跳转到公司详情界面
                Intent intent = new Intent(context, CompanyActivity.class);
                intent.putExtra("companyId",company.getId());
                context.startActivity(intent);
            }
        });
    }
}
