/*
 * Binds ProjectComment items into comment rows. Each row loads the commenter's avatar and shows
 * name, time, address and the comment text. When the comment replies to someone, the text is
 * prefixed with a blue "@name " mention. The commented project is summarised below it, and only
 * that project block, not the whole row, is clickable; it opens ProjectDetailActivity with that
 * project's id.
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.ProjectComment;
import com.lannerel.joinzs.ui.activity.homepage.ProjectDetailActivity;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 项目评论适配器
 */
public class ProjectCommentAdapter extends BaseQuickAdapter {

    /**
     * Needed for avatar loading, the mention colour and starting the detail activity.
     */
    private Context context;

    public ProjectCommentAdapter(Context context, int layoutResId, List<ProjectComment> data) {
        super(layoutResId, data);
        this.context = context;
    }


    /**
     * Called by the base adapter for each row; every item must be a ProjectComment.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindComment(helper, (ProjectComment) item);
    }

    protected void bindComment(BaseViewHolder helper, ProjectComment comment) {

        String headPic = comment.getHeadPic();
        CircleImageView riv_pic = (CircleImageView) helper.getView(R.id.iv_avatar);
        GlideLoader.getInstance().loadImage(context, headPic, riv_pic, GlideLoader.LoadOption.LOAD_AVATAR_FALSE);

        String name = comment.getNickname();
        String time = comment.getCreateTime();
        String address = comment.getAddress();
        String receiverName = comment.getReceiverName();
        String content = comment.getContent();
        SpannableString protectStr;
        // For receiver "Li" and text "hi", index is 3 and content becomes "@Li hi", so the span
        // colours "@Li" but not the space or the reply text.
        if(StringUtils.isNotEmpty(receiverName)){
            int index = receiverName.length()+1;
            content = "@" + receiverName +" " + content;
            protectStr = new SpannableString(content);//创建SpannableString对象
            protectStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_BLUE)), 0, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }else{
            protectStr = new SpannableString(content);//创建SpannableString对象
        }
        String proName = comment.getProjectName();
        double invement = comment.getInvestment();
        String comName = comment.getEnterpriseName();

        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_time, time);
        helper.setText(R.id.tv_address, address);
        helper.setText(R.id.tv_content, protectStr);
        helper.setText(R.id.tv_pro_name, proName);
        // The investment is joined to its unit by concatenation, so 50 shows as "50.0万元".
        helper.setText(R.id.tv_money, invement + "万元");
        helper.setText(R.id.tv_com_name, comName);

        LinearLayout views = (LinearLayout) helper.getView(R.id.ll_project);
        // Read into a final local so the listener captures the id of the comment being bound now.
        final long projectId = comment.getProjectId();
        views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectDetailActivity.class);
                intent.putExtra("projectId", projectId);
                context.startActivity(intent);
            }
        });

    }
}
