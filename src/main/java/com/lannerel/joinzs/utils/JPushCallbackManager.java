package com.lannerel.joinzs.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * 极光别名操作：type 2 设置别名（content 为别名），type 3 删除别名。sequence 是请求号，
 * 结果由 MyJPushMessageReceiver 转回这里；needAck 的请求在超时（6002）或繁忙（6014）时一分钟后重发。
 */
public class JPushCallbackManager {

    private static final String TAG = "JPushCallbackManager";
    public static int sequence;
    private static JPushCallbackManager instance;
    private final SparseArray<PushMessage> pending = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static class PushMessage {
        public int type;
        public String content;
        public boolean needAck;
    }

    public static synchronized JPushCallbackManager getInstance() {
        if (instance == null) {
            instance = new JPushCallbackManager();
        }
        return instance;
    }

    public void send(Context context, int sequence, PushMessage message) {
        if (message.needAck) {
            pending.put(sequence, message);
        }
        if (message.type == 2) {
            JPushInterface.setAlias(context, sequence, message.content);
        } else if (message.type == 3) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    public void onAliasOperatorResult(final Context context, JPushMessage jPushMessage) {
        final int sequence = jPushMessage.getSequence();
        final PushMessage message = pending.get(sequence);
        int errorCode = jPushMessage.getErrorCode();
        LogUtils.log(TAG, "alias " + sequence + " result " + errorCode);
        if (message == null) {
            return;
        }
        pending.remove(sequence);
        if ((errorCode == 6002 || errorCode == 6014) && ImHelper.isNetworkConnected(context)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    send(context, sequence, message);
                }
            }, 60 * 1000);
        }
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
