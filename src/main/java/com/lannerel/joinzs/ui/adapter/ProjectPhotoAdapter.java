/*
 * Shows project photos from URL strings. A tap opens a full image viewer and passes it the whole
 * URL list and the tapped index.
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.activity.basic.ImageShowerActivity;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProjectPhotoAdapter extends BaseQuickAdapter {

    private Context context;
    private Intent intent;
    /**
     * Rebuilt on every click as a copy of the adapter's data, because putStringArrayListExtra
     * takes an ArrayList.
     */
    private ArrayList<String> photoList;

    public ProjectPhotoAdapter(Context context, int layoutResId, List<String> photoUrls){
        super(layoutResId,photoUrls);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPhoto(helper,(String)item);
    }

    protected void bindPhoto(BaseViewHolder helper,final String photoUrl){
        ImageView iv_photo = (ImageView)helper.getView(R.id.iv_photo);//照片显示控件
        GlideLoader.getInstance().loadImage(context, photoUrl, iv_photo, GlideLoader.LoadOption.LOAD_BIG);
        // The position is read once at bind time, so a tap sends the index the row had when it was
        // last bound.
        final int position = helper.getAdapterPosition();
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying at tap time gives the viewer the data as it stands then, including items
                // added after this row was bound.
                photoList = new ArrayList<>(getData());
                intent = new Intent(context, ImageShowerActivity.class);
                intent.putExtra("index", position);
                intent.putStringArrayListExtra("imgList", photoList);
                context.startActivity(intent);
            }
        });
    }
}
