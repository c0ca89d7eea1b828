// Stand-in for JMessage's GetAvatarBitmapCallback.
package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

public interface GetAvatarBitmapCallback {
    void gotResult(int status, String desc, Bitmap bitmap);
}
