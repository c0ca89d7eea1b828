// Stand-in for JPush's JPushMessageReceiver: JPushInterface calls its result methods directly.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import cn.jpush.android.api.JPushMessage;

public class JPushMessageReceiver extends BroadcastReceiver {
    /**
     * Ignores all broadcasts here; real JPush dispatches them to these callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) { }
    public void onTagOperatorResult(Context context, JPushMessage message) { }
    public void onCheckTagOperatorResult(Context context, JPushMessage message) { }
    public void onAliasOperatorResult(Context context, JPushMessage message) { }
    public void onMobileNumberOperatorResult(Context context, JPushMessage message) { }
}
