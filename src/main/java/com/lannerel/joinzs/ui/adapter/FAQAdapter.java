/*
 * Shows a help list in which question rows (type 1) and answer rows (type 2) share one flat list
 * of entities. Tapping a question expands or collapses it through the base adapter, which inserts
 * or removes its answer rows. Each rebind redraws the arrow from the question's expanded state.
 */
package com.lannerel.joinzs.ui.adapter;

import android.view.View;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.model.Answer;
import com.lannerel.joinzs.model.Question;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FAQAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    public FAQAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1,R.layout.item_help_question);  //问题
        addItemType(2,R.layout.item_help_answer);  //回答
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindEntity(helper,item);
    }

    protected void bindEntity(BaseViewHolder helper,MultiItemEntity entity){
        // The casts rely on each item's type matching its class: a type-1 item must be a Question
        // and a type-2 item an Answer, or the cast fails.
        switch (helper.getItemViewType()){
            case 1:  //问题
                final Question question = (Question) entity;
                helper.setText(R.id.tv_question,question.getQuestion())
                        .setImageResource(R.id.iv_arrow,question.isExpanded()?R.mipmap.ic_arrow_top:R.mipmap.ic_arrow_bot);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, because
                        // expanding or collapsing an earlier question shifts the rows below it.
                        int pos = helper.getAdapterPosition();
                        if(question.isExpanded()){
                            collapse(pos);
                        }else {
                            expand(pos);
                        }
                    }
                });
                break;
            case 2:  //回答
                Answer answer = (Answer) entity;
                helper.setText(R.id.tv_answer,answer.getAnswer());

                break;
            default:break;

        }
    }
}
