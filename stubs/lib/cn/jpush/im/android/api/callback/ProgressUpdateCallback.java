// Stand-in for JMessage's ProgressUpdateCallback.
package cn.jpush.im.android.api.callback;

public interface ProgressUpdateCallback {
    void onProgressUpdate(double progress);
}
