package com.lannerel.joinzs.model;

import android.text.TextUtils;

import cn.jpush.im.android.api.model.Conversation;

import java.util.Comparator;

public class SortTopConvList implements Comparator<Conversation> {

    @Override
    public int compare(Conversation lhs, Conversation rhs) {
        // A conversation with an extra sorts before one whose extra is null or empty; two without extras compare as equal.
        if (TextUtils.isEmpty(lhs.getExtra()) != TextUtils.isEmpty(rhs.getExtra())) {
            return TextUtils.isEmpty(lhs.getExtra()) ? 1 : -1;
        }
        if (!TextUtils.isEmpty(lhs.getExtra()) && !TextUtils.isEmpty(rhs.getExtra()))
        {
            // A smaller extra sorts first. Non-numeric or out-of-range text makes parseInt throw
            // NumberFormatException.
            if (Integer.parseInt(lhs.getExtra())>Integer.parseInt(rhs.getExtra())){
                return 1;
            }else if (Integer.parseInt(lhs.getExtra())<Integer.parseInt(rhs.getExtra())) {
                return -1;
            }

        }
        return 0;
    }
}
