/*
 * Handles JPush broadcast intents by their action string. Every intent's extras are logged. A
 * received notification has its title, alert and extra logged, and an opened notification starts a
 * screen chosen by the "type" field of the JSON in its extra. Registration and custom-message
 * actions are only logged, and any other action is logged as unhandled. Exceptions raised during
 * dispatch are caught in onReceive, so one malformed push ends there.
 */
package com.lannerel.joinzs.ui.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lannerel.joinzs.ui.activity.chain.ProjectSharedActivity;
import com.lannerel.joinzs.ui.activity.message.ProjectCommentActivity;
import com.lannerel.joinzs.ui.activity.mine.NoticeActiivty;
import com.lannerel.joinzs.ui.activity.mine.ProjectOrderLockActivity;
import com.lannerel.joinzs.utils.LogUtils;
import com.lannerel.joinzs.utils.StringUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushReceiver extends BroadcastReceiver {

    private NotificationManager notificationManager;
    private Intent launchIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        try {
            // If the intent has no extras, extrasToString throws on the null bundle, and control
            // goes to the catch below before any branch runs.
            Bundle bundle = intent.getExtras();
            LogUtils.debug("MyJPushReceiver", "onReceive - " + intent.getAction() + ", extras: " + extrasToString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                LogUtils.debug("MyJPushReceiver", "JPush 用户注册成功");

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.debug("MyJPushReceiver", "接受到推送下来的自定义消息");

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.debug("MyJPushReceiver", "接受到推送下来的通知");
                logNotification(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.debug("MyJPushReceiver", "用户点击打开了通知");
                openNotification(context, bundle);


            } else {
                LogUtils.debug("MyJPushReceiver", "Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            LogUtils.debug("MyJPushReceiver", "Exception");
        }

    }

    private void openNotification(Context context, Bundle bundle) {
        // The extra should be a JSON object string. If it is missing or not valid JSON, building
        // the JSONObject throws and the catch only logs a warning.
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject jsonObject = new JSONObject(extra);
            // optString returns an empty string for an absent key, so a push without a type opens
            // nothing.
            String type = jsonObject.optString("type");
            if (StringUtils.isNotEmpty(type)) {
                switch (type) {
                    case "notice":
                        //跳转到消息列表
                        launchIntent = new Intent(context, NoticeActiivty.class);
                        // A receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is
                        // needed to start a screen from it.
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(launchIntent);
                        break;
                    case "comment":
                        //跳转到项目评论
                        launchIntent = new Intent(context, ProjectCommentActivity.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(launchIntent);
                        break;
                    case "appointment":
                        //订单预约
                        launchIntent = new Intent(context, ProjectOrderLockActivity.class);
                        // ProjectOrderLockActivity serves two push types, told apart by this
                        // extra: 0 here for "appointment" and 1 below for "projectLock".
                        launchIntent.putExtra("type", 0);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(launchIntent);
                        break;
                    case "projectLock":
                        //项目锁定
                        launchIntent = new Intent(context, ProjectOrderLockActivity.class);
                        launchIntent.putExtra("type", 1);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(launchIntent);
                        break;
                    case "businessProjects":
                        //项目分享
                        launchIntent = new Intent(context, ProjectSharedActivity.class);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(launchIntent);
                        break;
                    // Unrecognised types start nothing.
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Log.w("MyJPushReceiver", "Unexpected: extras is not a valid json", e);
        }
    }

    private void logNotification(Context context, Bundle bundle) {
        LogUtils.debug("MyJPushReceiver", " title : " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        LogUtils.debug("MyJPushReceiver", "message : " + bundle.getString("cn.jpush.android.ALERT"));
        LogUtils.debug("MyJPushReceiver", "extras : " + bundle.getString("cn.jpush.android.EXTRA"));

    }

    /**
     * Builds a multi-line text of the bundle for logging. The notification id is read as an int
     * and the connection change as a boolean, the JSON extra is expanded one line per key, and any
     * other key is printed through its generic value.
     */
    private static String extrasToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra is noted and skipped, not parsed, so it adds no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.info("MyJPushReceiver", "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each line repeats the bundle key. For example, an extra of
                        // {"type":"notice"} adds "key:cn.jpush.android.EXTRA, value: [type -
                        // notice]".
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LogUtils.error("MyJPushReceiver", "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }


}
