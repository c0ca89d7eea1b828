/*
 * Download callback that writes the response body to a file through a com.lzy.okgo.c.b converter.
 * It shows a CustomLoadingDialog while the request runs, like DialogCallback. Every constructor
 * ends in the three-argument one, which stores the context, creates the dialog and builds the
 * converter from the destination directory and file name (either may be null). Response conversion
 * goes through convertResponse.
 */
package com.lannerel.joinzs.callback;

import android.app.Activity;
import android.content.Context;

import com.lannerel.joinzs.ui.Dialog.CustomLoadingDialog;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;

public abstract class FileDialogCallback extends com.lzy.okgo.b.a<File> {

    private com.lzy.okgo.c.b fileConverter;
    private CustomLoadingDialog loadingDialog;
    private Context context;

    @Override
    public File b(Response response) throws IOException {
        return convertResponse(response);
    }

    /**
     * Passes null for the directory, and the next constructor passes null for the name, so both
     * reach the converter as null.
     */
    public FileDialogCallback(Context context) {
        this( context,null);
    }

    /**
     * The file name passed to the three-argument constructor here is null.
     */
    public FileDialogCallback(Context context, String destFileDir) {
        this( context, destFileDir, null);
    }

    public FileDialogCallback(Context context, String destFileDir, String destFileName) {
        this.context =context;
        initDialog(context);
        fileConverter = new com.lzy.okgo.c.b(destFileDir, destFileName);
        fileConverter.a(this);
    }

    /**
     * The response is closed only after the converter returns. If the converter throws
     * IOException, close is skipped and the exception propagates to the caller.
     */
    public File convertResponse(Response response) throws IOException {
        File file = fileConverter.a(response);
        response.close();
        return file;
    }

    private void initDialog(Context context) {
        loadingDialog = CustomLoadingDialog.createLoadingDialog(context);
    }

    @Override
    public void a(Request request) {
        super.a(request);
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void a() {
        super.a();
        // Uses the same alive rule as DialogCallback: a null context, or a destroyed or finishing
        // Activity, leaves the dialog alone.
        if (isContextAlive(context) && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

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
}
