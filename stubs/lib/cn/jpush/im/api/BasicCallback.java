// Stand-in for JMessage's BasicCallback.
package cn.jpush.im.api;

public interface BasicCallback {
    void gotResult(int responseCode, String responseMessage);
}
