/*
 * Orders conversations by last message time, newest first.
 */
package com.lannerel.joinzs.model;

import cn.jpush.im.android.api.model.Conversation;

import java.util.Comparator;

public class SortConvList implements Comparator<Conversation> {

    @Override
    public int compare(Conversation lhs, Conversation rhs) {
        // Compares rather than subtracts, so a large long gap cannot overflow the int result.
        if (lhs.getLastMsgDate() > rhs.getLastMsgDate()) {
            return -1;
        } else if (lhs.getLastMsgDate() < rhs.getLastMsgDate()) {
            return 1;
        } else {
            return 0;
        }
    }
}
