// Stand-in for JPush's JPushInterface: keeps the alias and reports each alias operation to the app's JPushMessageReceiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    public static void setDebugMode(boolean debug) { }
    public static void init(Context context) { }

    private static String alias;

    /**
     * JPush registers the alias with its server; this stub only keeps it in a static field and
     * reports back with an error code that is always 0.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        report(context, new JPushMessage(sequence));
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        report(context, new JPushMessage(sequence));
    }

    /** Later on the main thread, to every JPushMessageReceiver the manifest declares. */
    private static void report(Context context, JPushMessage message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                ActivityInfo[] receivers = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
                for (ActivityInfo r : receivers == null ? new ActivityInfo[0] : receivers) {
                    Class<?> c = Class.forName(r.name);
                    if (JPushMessageReceiver.class.isAssignableFrom(c)) {
                        ((JPushMessageReceiver) c.newInstance()).onAliasOperatorResult(context, message);
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
