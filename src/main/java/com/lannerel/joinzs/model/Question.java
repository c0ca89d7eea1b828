/*
 * An expandable Question row whose sub-items are Answer objects. getItemType returns 1, against 2
 * for Answer, so a multi-type adapter can tell the two row kinds apart.
 */
package com.lannerel.joinzs.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Question extends AbstractExpandableItem<Answer> implements MultiItemEntity {
    private String question;

    public Question(String question) {
        this.question = question;
    }

    public String getQuestion() { return question; }

    @Override
    public int getItemType() { return 1; }
}
