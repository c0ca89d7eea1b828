/*
 * An Answer row for a multi-type list. getItemType returns 2, which separates it from Question
 * rows, which return 1.
 */
package com.lannerel.joinzs.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Answer implements MultiItemEntity {
    private String answer;

    public Answer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() { return answer; }

    @Override
    public int getItemType() { return 2; }
}
