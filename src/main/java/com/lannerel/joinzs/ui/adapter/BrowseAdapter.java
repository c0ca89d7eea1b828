/*
 * Binds Browser records (viewer nickname, time, address and avatar) into a vertical list. A top
 * spacer is shown only on the first row and the bottom connector line is hidden on the last row.
 * convert delegates to bindBrowser, and the stored Context is passed to GlideLoader for the
 * avatar.
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.Browser;
import com.lannerel.joinzs.ui.view.CircleImageView;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrowseAdapter extends BaseQuickAdapter<Browser, BaseViewHolder> {

    /**
     * Used only for avatar loading.
     */
    private Context context;

    public BrowseAdapter(Context context, int layoutResId, List<Browser> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Browser item) {
        bindBrowser(helper, item);
    }

    /**
     * 浏览人信息绑定
     */
    protected void bindBrowser(BaseViewHolder helper, Browser item) {
        // The three text fields are set as they are, with no fallback for empty values.
        String name = item.getNickname();
        String time = item.getCreateTime();
        String address = item.getAddress();
        helper.setText(R.id.tv_name, name)
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_address, address);

        //头像
        String url = item.getHeadPic();
        // iv_avatar in the layout must be a CircleImageView, or the cast throws.
        CircleImageView ivAvatar = (CircleImageView) helper.getView(R.id.iv_avatar);

        //glide加载
        GlideLoader.getInstance().loadImage(context, url, ivAvatar, GlideLoader.LoadOption.LOAD_AVATAR_FALSE);


        //仅第一个位置显示顶部视图
        int position = helper.getLayoutPosition();
        // The position is read on every bind and both branches are set, because recycled rows move
        // between the first position and other positions. With a single item, position 0 is also
        // getItemCount() - 1, so that row shows the top view and hides the bottom line.
        if (position == 0) {
            helper.setGone(R.id.view_top, true);
        } else {
            helper.setGone(R.id.view_top, false);
        }

        //最后一个位置，底部竖线隐藏
        if (position == getItemCount() - 1) {
            // setVisible(false) keeps the line's space in the layout, unlike setGone.
            helper.setVisible(R.id.line_bot, false);
        } else {
            helper.setVisible(R.id.line_bot, true);
        }
    }

}
