/*
 * One banner page: it finds its image view and loads each banner's image URL into it with the
 * banner loading option.
 */
package com.lannerel.joinzs.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.ItemHolder;
import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.Banner;
import com.lannerel.joinzs.utils.glide.GlideLoader;

/**
 * 首页轮播的一页（R.layout.item_banner_img）
 */
public class BannerViewHolder extends ItemHolder<Banner> {

    private ImageView imageView;
    /**
     * Kept for the image loader, which needs a context for each bindData call.
     */
    private Context context;

    public BannerViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        // imageView is assigned here, so this must run before bindData uses it.
        imageView = (ImageView) itemView.findViewById(R.id.iv_banner);
    }

    @Override
    public void bindData(Banner data) {
        // Only the image URL of the banner is shown; the other banner fields are not used here.
        GlideLoader.getInstance().loadImage(context, data.getImageUrl(), imageView, GlideLoader.LoadOption.LOAD_BANNER);
    }
}
