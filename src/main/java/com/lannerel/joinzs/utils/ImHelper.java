/*
 * Groups the app's instant-messaging calls: a connectivity check, and two senders that build a
 * PushMessage, advance the static JPushCallbackManager.sequence counter and hand the message to
 * the manager's singleton. It also holds login and logout against JMessageClient, whose outcomes
 * are reported only through LogUtils.
 */
package com.lannerel.joinzs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class ImHelper {


    /**
     * 判断是否有网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case is reported
        // as not connected.
        NetworkInfo ni = manager.getActiveNetworkInfo();
        if (ni != null) {
            return ni.isConnected();
        } else {
            return false;
        }
    }

    public static void sendImClearMessage(Context context) {
        JPushCallbackManager.PushMessage message = new JPushCallbackManager.PushMessage();
        message.type = 3;
        // Every send first increments the shared static counter and passes the new value with the
        // message, so consecutive sends carry distinct sequence numbers.
        JPushCallbackManager.sequence = JPushCallbackManager.sequence + 1;
        message.content = null;
        message.needAck = true;
        JPushCallbackManager.getInstance().send(context, JPushCallbackManager.sequence, message);
    }

    public static void sendImTextMessage(Context context, String messageStr) {
        // Null or empty text sends nothing and leaves the sequence counter unchanged.
        if (StringUtils.isNotEmpty(messageStr)) {
            JPushCallbackManager.PushMessage message = new JPushCallbackManager.PushMessage();
            message.type = 2;
            JPushCallbackManager.sequence = JPushCallbackManager.sequence + 1;
            message.content = messageStr;
            message.needAck = true;
            JPushCallbackManager.getInstance().send(context, JPushCallbackManager.sequence, message);
        }
    }

    public static void loginIm(String userName, String password) {
        // The string "2" is appended to userName, so the IM account logged in is userName plus
        // "2". Login completes asynchronously: gotResult receives 0 on success, and any other code
        // is logged together with the failure text.
        JMessageClient.login(userName + "2", password, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if (i == 0) {
                    // 登录成功
                    LogUtils.log("JoinZS", "登录IM成功");
                } else {
                    LogUtils.log("JoinZS", "" + i + ":登录IM失败");
                }
            }
        });
    }


    /**
     * 退出im
     */
    public static void logoutIm() {
        UserInfo myInfo = JMessageClient.getMyInfo();
        //当前登录用户
        if (myInfo != null) {
            JMessageClient.logout();
            LogUtils.log("JoinZS", "登出IM成功");
        } else {
            LogUtils.log("JoinZS", "登出IM失败");
        }
    }
}
