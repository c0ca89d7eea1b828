/*
 * Binds ChildComment replies into rows showing the avatar, nickname, time, a location label and
 * the comment text. When a reply names a receiver, the code prefixes the content with "@name " and
 * colors that mention blue. convert delegates to bindComment, and the stored Context is used for
 * Glide loading and the color lookup.
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.ChildComment;
import com.lannerel.joinzs.ui.view.CircleImageView;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.lannerel.joinzs.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<ChildComment, BaseViewHolder> {

    /**
     * Used for avatar loading and for reading the mention color.
     */
    private Context context;

    public CommentAdapter(Context context, int layoutResId, List<ChildComment> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildComment item) {
        bindComment(helper, item);
    }

    protected void bindComment(BaseViewHolder helper, ChildComment item) {

        //头像
        String imgUrl = item.getHeadPic();
        CircleImageView ivAvatar = (CircleImageView) helper.getView(R.id.iv_avatar);

        //glide加载
        GlideLoader.getInstance().loadImage(context, imgUrl, ivAvatar, GlideLoader.LoadOption.LOAD_AVATAR_FALSE);

        String name = item.getNickname();
        String time = item.getCreateTime();
        String address;

        // When isUploadUser is 1, the address slot shows the fixed "项目上传人" label instead of the
        // user's address. Every other value shows the address.
        if (item.getIsUploadUser() == 1) {
            address = "项目上传人";
        } else {
            address = item.getAddress();
        }
        String reverseName = item.getReceiverName();
        String content = item.getContent();
        //处理@符号
        SpannableString contentSpannableString;
        // For example, receiver "张三" has length 2, so the content becomes "@张三 text" and
        // characters 0 to 3 are colored, covering "@张三" but not the following space.
        if (StringUtils.isNotEmpty(reverseName)) {
            int atLen = reverseName.length();
            String at = "@" + reverseName;
            content = at + " " + content;
            // The +1 makes the span cover the added "@" as well as the name.
            int colorEndIndex = atLen + 1;//多一个@符号
            contentSpannableString = new SpannableString(content);
            contentSpannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue)), 0, colorEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            // Without a receiver, the content is shown uncolored and without any prefix.
            contentSpannableString = new SpannableString(content);
        }

        helper.setText(R.id.tv_name, name)
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_address, address)
                .setText(R.id.tv_content, contentSpannableString);
    }
}
