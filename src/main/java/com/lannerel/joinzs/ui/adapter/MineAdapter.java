/*
 * Binds a list of Banner items into rows. Each row shows a title, a smaller content line and an
 * image loaded through GlideLoader with the banner option. A tap opens WebViewActivity on the
 * banner's href, with the banner title as the page title. The Context given to the constructor is
 * used both for image loading and for starting the activity.
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.Banner;
import com.lannerel.joinzs.ui.activity.basic.WebViewActivity;
import com.lannerel.joinzs.ui.view.RatioImageView;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * banner适配器
 */
public class MineAdapter extends BaseQuickAdapter {

    /**
     * Kept for the GlideLoader calls and for building and starting the Intent in the click
     * listener.
     */
    private Context context;

    public MineAdapter(Context context, int layoutResId, List<Banner> data) {
        super(layoutResId, data);
        this.context = context;
    }


    /**
     * The base adapter calls this for each row it binds; every item must be a Banner or the cast
     * fails.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBanner(helper, (Banner) item);
    }

    protected void bindBanner(BaseViewHolder helper, final Banner banner) {

        String title = banner.getTitle();
        String content = banner.getContent();
        String imageUrl = banner.getImageUrl();

        helper.setText(R.id.tv_title, title).setText(R.id.tv_small_title, content);

        RatioImageView riv_pic = (RatioImageView) helper.getView(R.id.riv_pic);
        GlideLoader.getInstance().loadImage(context, imageUrl, riv_pic, GlideLoader.LoadOption.LOAD_BANNER);

        // A new listener is set on every bind, so a recycled row opens the banner it currently
        // shows rather than an earlier one.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("linkUrl", banner.getHref());
                intent.putExtra("pageTitle", banner.getTitle());
                context.startActivity(intent);
            }
        });

    }
}
