/*
 * Holds the app's single JPush helper. send() turns a PushMessage into an alias call on
 * JPushInterface, tagged with the caller's sequence number. The on…Result methods receive the
 * asynchronous outcomes and only log the sequence and error code, which lets a log line be matched
 * to the request that caused it.
 */
package com.lannerel.joinzs.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * 极光别名操作：type 2 设置别名（content 为别名），type 3 删除别名；结果由 MyJPushMessageReceiver 转回这里
 */
public class JPushCallbackManager {

    private static final String TAG = "JPushCallbackManager";
    public static int sequence;
    private static JPushCallbackManager instance;

    public static class PushMessage {
        public int type;
        public String content;
        public boolean needAck;
    }

    /**
     * synchronized makes the lazy creation happen once, even when several threads call this.
     */
    public static synchronized JPushCallbackManager getInstance() {
        if (instance == null) {
            instance = new JPushCallbackManager();
        }
        return instance;
    }

    public void send(Context context, int sequence, PushMessage message) {
        // Other type values fall through and send nothing; when deleting, content is not read.
        if (message.type == 2) {
            JPushInterface.setAlias(context, sequence, message.content);
        } else if (message.type == 3) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.log(TAG, "alias " + jPushMessage.getSequence() + " result " + jPushMessage.getErrorCode());
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.log(TAG, "tag " + jPushMessage.getSequence() + " result " + jPushMessage.getErrorCode());
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.log(TAG, "check tag " + jPushMessage.getSequence() + " result " + jPushMessage.getErrorCode());
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.log(TAG, "mobile number " + jPushMessage.getSequence() + " result " + jPushMessage.getErrorCode());
    }
}
