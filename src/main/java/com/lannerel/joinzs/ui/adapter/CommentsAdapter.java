/*
 * Renders a list of project comments in two row layouts. A comment with child replies uses
 * item_comments and also shows its first reply and a reply count; one without replies uses
 * item_comment. A delegate set up in the constructor picks the view type for each item, and
 * binding then branches on that same type. Clicks on the comment area and the reply area are
 * registered as child clicks for the host to handle.
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.ProjectComment;
import com.lannerel.joinzs.ui.view.CircleImageView;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

public class CommentsAdapter extends BaseQuickAdapter<ProjectComment,BaseViewHolder> {
    private Context context;
    public CommentsAdapter(Context context,List<ProjectComment> data) {
        super(data);
        this.context = context;


        // The delegate must be installed before the registerItemType calls below, because the
        // layouts are registered on the delegate that getMultiTypeDelegate returns.
        setMultiTypeDelegate(new MultiTypeDelegate<ProjectComment>() {
            @Override
            protected int getItemType(ProjectComment projectComment) {
                return getItemTypeFor(projectComment);
            }

            protected int getItemTypeFor(ProjectComment projectComment){
                // Any positive child count gives type 1 and zero or less gives type 2; for
                // example, a count of 3 selects the reply layout.
                if(projectComment.getChildCommentCount()>0){
                    return 1;  //有对话的评价
                }else {
                    return 2;  //无对话的评价
                }
            }
        });

        getMultiTypeDelegate().registerItemType(1, R.layout.item_comments)
                .registerItemType(2, R.layout.item_comment);

    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectComment item) {
        bindComment(helper,item);
    }
    protected void bindComment(BaseViewHolder helper,ProjectComment item){
        String avatar = item.getHeadPic();
        String name = item.getNickname();
        String time = item.getCreateTime();
        String address = "";
        // An uploader flag of exactly 1 replaces the address line with the project-uploader label;
        // any other value shows the commenter's own address.
        if(item.getIsUploadUser()==1){
            address = "项目上传人";
        }else{
            address = item.getAddress();
        }
        String content = item.getContent();

        helper.setText(R.id.tv_time,time)   //时间
                .setText(R.id.tv_name,name)  //姓名
                .setText(R.id.tv_address,address) //地址
                .setText(R.id.tv_content,content)  //评论内容
                .addOnClickListener(R.id.ll_comment); //点击评论

        CircleImageView imageView = helper.getView(R.id.iv_avatar);
        GlideLoader.getInstance().loadImage(context,avatar,imageView, GlideLoader.LoadOption.LOAD_AVATAR_FALSE);//头像

        // Only the type-1 layout has tv_comment and tv_tips, so those views are set only for that
        // type.
        if(helper.getItemViewType()==1){
            int num = item.getChildCommentCount();  //对话数
            String lastContent = "";
            // If the reply list is null or empty, the exception is caught and the preview stays an
            // empty string, while the tip still shows the count, e.g. 共3条对话 for three replies.
            try {
                lastContent = item.getChildComment().get(0).getContent();  //第一条回复
            }catch (Exception e){
                e.printStackTrace();
            }
            helper.setText(R.id.tv_comment,lastContent)
                    .setText(R.id.tv_tips,"共"+num+"条对话")  //多少条回复
                    .addOnClickListener(R.id.ll_child_comment); //点击回复
        }


        //处理顶部间隔与最后一条底线
        int pos = helper.getLayoutPosition();  //当前位置
        // setGone with true shows the top spacer only on the first row; every other row removes it
        // entirely.
        if(pos == 0){  //第一个
            helper.setGone(R.id.view_top,true);
        }else{
            helper.setGone(R.id.view_top,false);
        }

        // The last row's bottom line is made invisible rather than gone, so the row keeps the same
        // height as the others.
        if(pos == getItemCount()-1){ //最后一个
            helper.setVisible(R.id.line_bot,false);
        }else{
            helper.setVisible(R.id.line_bot,true);
        }


    }
}
