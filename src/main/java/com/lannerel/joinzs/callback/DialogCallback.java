/*
 * JSON callback that shows a loading dialog while a request runs and turns error responses into
 * user feedback. The dialog is created once in the constructor. It is shown in the override taking
 * a Request if it is not already visible, and dismissed in the no-argument override only while the
 * context is still usable. The error override splits the "code:message" text that
 * JsonResponseConverter throws. For either of two token messages it opens LoginActivity; otherwise
 * it shows a toast.
 */
package com.lannerel.joinzs.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.ui.Dialog.CustomLoadingDialog;
import com.lannerel.joinzs.ui.activity.basic.LoginActivity;
import com.lannerel.joinzs.utils.ToastUtils;
import com.lzy.okgo.request.base.Request;

public abstract class DialogCallback<T> extends AbstractJsonCallback<T> {

    private CustomLoadingDialog loadingDialog;
    private Context context;

    /**
     * Creates the loading dialog at once, so each callback instance owns one dialog tied to this
     * context.
     */
    public DialogCallback(Context context) {
        this.context = context;
        initDialog(context);
    }

    @Override
    public void a(Request<T, ? extends Request> request) {
        super.a(request);
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void a() {
        super.a();
        // Dismiss is skipped when isContextAlive reports a null context or a destroyed or
        // finishing Activity.
        if (isContextAlive(context) && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void initDialog(Context context) {
        loadingDialog = CustomLoadingDialog.createLoadingDialog(context);
    }

    /**
     * Any non-Activity context, such as the application context, counts as alive. Only null, or an
     * Activity that is destroyed or finishing, counts as dead.
     */
    private boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        } else if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                return false;
            } else {
                return true;
            }

        } else {
            return true;
        }
    }

    @Override
    public void a(com.lzy.okgo.model.a<T> response) {
        super.a(response);

        // Expects "code:message", the form JsonResponseConverter throws, e.g. "310:..."; no colon
        // or a non-numeric code shows the raw message, and a null message shows no toast.
        String msg = response.b().getMessage();

        try {
            // Example: msg "310:phone missing" gives code 310 and message "phone missing". Text
            // after a second colon is dropped, because only index 1 is used.
            int code = Integer.valueOf(msg.split(":")[0]);


            String message = msg.split(":")[1];
            // The token check runs before the code check, so a token message wins whatever its
            // code. LoginActivity is started with the extra type=1.
            if ("token失效，请重新登录".equals(message) || "token不能为空".equals(message)) {
                ToastUtils.showToast(context, context.getString(R.string.login_information_invalid));
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("type", 1);
                context.startActivity(intent);
            } else {
                // Code 310 shows the phone_is_not_exist string resource instead of the server's
                // text.
                if (code == 310) {
                    //手机号码不存在
                    ToastUtils.showToast(context, context.getString(R.string.phone_is_not_exist));
                } else {
                    ToastUtils.showToast(context, msg.split(":")[1]);
                }
            }

        } catch (Exception e) {
            // Catches what the cases above raise: NullPointerException from splitting a null msg,
            // NumberFormatException from a non-numeric code, and ArrayIndexOutOfBoundsException
            // when index 1 is absent.
            e.printStackTrace();
            if (msg != null) {
                ToastUtils.showToast(context, msg);
            }
        }

    }
}
