/*
 * Binds each Notice in the list to its row by copying five string fields from the notice straight
 * into text views, with no formatting and no fallback values.
 */
package com.lannerel.joinzs.ui.adapter;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.Notice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnnouncementAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {

    public AnnouncementAdapter(int layoutResId, List<Notice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Notice item) {
        bindNotice(helper, item);
    }

    /**
     * Reads creation time, title, head, content and inscription, then sets all five in one chained
     * call. The head goes into tv_object and the inscription into tv_sign, so the layout must
     * contain those ids.
     */
    protected void bindNotice(BaseViewHolder helper, Notice item) {
        String time = item.getCreateTime();
        String title = item.getTitle();
        String head = item.getHead();
        String content = item.getContent();
        String sign = item.getInscribe();

        helper.setText(R.id.tv_time, time)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_object, head)
                .setText(R.id.tv_content, content)
                .setText(R.id.tv_sign, sign);
    }
}
