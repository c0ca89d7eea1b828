/*
 * Binds Attention records (follower nickname, time, address and avatar) into a list with the same
 * row logic as BrowseAdapter. The top spacer appears only at position 0, and the bottom line is
 * hidden at the last position. convert delegates to bindAttention, and the stored Context is used
 * only by GlideLoader.
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.Attention;
import com.lannerel.joinzs.ui.view.CircleImageView;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<Attention, BaseViewHolder> {

    /**
     * Used only for avatar image loading.
     */
    private Context context;

    public CollectionAdapter(Context context, int layoutResId, List<Attention> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Attention item) {
        bindAttention(helper, item);
    }

    /**
     * 关注人信息绑定
     */
    protected void bindAttention(BaseViewHolder helper, Attention item) {
        // Values are set as they are, with no placeholder for empty fields.
        String name = item.getNickname();
        String time = item.getCreateTime();
        String address = item.getAddress();
        helper.setText(R.id.tv_name, name)
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_address, address);

        //头像
        String url = item.getHeadPic();
        // The cast requires iv_avatar to be a CircleImageView.
        CircleImageView ivAvatar = (CircleImageView) helper.getView(R.id.iv_avatar);

        //glide加载
        GlideLoader.getInstance().loadImage(context, url, ivAvatar, GlideLoader.LoadOption.LOAD_AVATAR_FALSE);

        //仅第一个位置显示顶部视图
        int position = helper.getLayoutPosition();
        // Both branches are set on every bind, because a recycled row can move to or from the
        // first position.
        if (position == 0) {
            helper.setGone(R.id.view_top, true);
        } else {
            helper.setGone(R.id.view_top, false);
        }

        //最后一个位置，底部竖线隐藏
        if (position == getItemCount() - 1) {
            // With one item, position 0 is also the last, so the top view is shown and the line
            // hidden in the same row. setVisible(false) keeps the line's space, unlike setGone.
            helper.setVisible(R.id.line_bot, false);
        } else {
            helper.setVisible(R.id.line_bot, true);
        }
    }

}
