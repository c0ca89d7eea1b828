// Stand-in for JMessage's DownloadCompletionCallback.
package cn.jpush.im.android.api.callback;

import java.io.File;

public interface DownloadCompletionCallback {
    void onComplete(int status, String desc, File file);
}
