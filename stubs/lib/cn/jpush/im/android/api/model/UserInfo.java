// Stand-in for JMessage's UserInfo: an IM user of the in-memory store (no avatar).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

public class UserInfo {
    private final String userName;
    private final String appKey;

    public UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public String getAppKey() { return appKey; }
    public String getAvatar() { return ""; }

    /**
     * Always fails here with no bitmap, while JMessage downloads the user's avatar.
     */
    public void getAvatarBitmap(GetAvatarBitmapCallback callback) { callback.gotResult(1, "no avatar", null); }
    public String getNickname() { return userName; }
    public int getNoDisturb() { return 0; }
    public String getUserName() { return userName; }
}
