/*
 * Fills each notice row with five text fields taken straight from a Notice: creation time, title,
 * head, body and inscription, with no formatting or fallback values.
 */
package com.lannerel.joinzs.ui.adapter;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.Notice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 消息通知适配器
 */
public class NoticeAdapter extends BaseQuickAdapter {

    public NoticeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * The base adapter calls this for each row; the list is untyped, so items must be Notice
     * objects or this cast fails.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindNotice(helper, (Notice) item);
    }

    protected void bindNotice(BaseViewHolder helper, Notice item) {

        String time = item.getCreateTime();
        String title = item.getTitle();
        String head = item.getHead();
        String content = item.getContent();
        String inscribe = item.getInscribe();

        helper.setText(R.id.tv_time, time);
        helper.setText(R.id.tv_title, title);
        helper.setText(R.id.tv_object, head);
        helper.setText(R.id.tv_content, content);
        helper.setText(R.id.tv_sign, inscribe);

    }
}
