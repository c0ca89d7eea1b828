/*
 * Lists Tag items as rows whose tv_name text is the tag's text with a leading plus sign. convert
 * passes each Tag to bindSubscription.
 */
package com.lannerel.joinzs.ui.adapter;

import com.lannerel.joinzs.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydeep.flowlibrarylib.Tag;

import java.util.List;

public class SubscriptionAdapter extends BaseQuickAdapter<Tag, BaseViewHolder> {

    public SubscriptionAdapter(int layoutResId, List<Tag> lable) {
        super(layoutResId, lable);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Tag item) {
        bindSubscription(helper, item);
    }


    /**
     * 绑定标签
     */
    protected void bindSubscription(BaseViewHolder helper, Tag tag) {
        // A tag whose text is "news" shows as "+news".
        helper.setText(R.id.tv_name, "+" + tag.text);
    }
}
