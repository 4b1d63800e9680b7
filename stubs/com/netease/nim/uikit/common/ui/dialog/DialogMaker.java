// Stand-in for NIM UIKit's DialogMaker: one shared progress dialog that any screen shows and hides.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogMaker {
    private static EasyProgressDialog progressDialog;
    private static Context dialogContext;

    public static EasyProgressDialog showProgressDialog(Context context, String message) {
        return showProgressDialog(context, null, message, true, null);
    }

    public static EasyProgressDialog showProgressDialog(Context context, String message, boolean cancelable) {
        return showProgressDialog(context, null, message, cancelable, null);
    }

    /**
     * Reuses the dialog already showing for the same context (only its message changes); one of
     * another context is closed first.
     */
    public static EasyProgressDialog showProgressDialog(Context context, String title, String message,
                                                        boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        if (progressDialog != null && dialogContext != context) {
            dismissProgressDialog();
        }
        if (progressDialog == null) {
            progressDialog = new EasyProgressDialog(context, message);
            dialogContext = context;
        } else {
            progressDialog.setMessage(message);
        }
        if (!TextUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setOnCancelListener(cancelListener);
        if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
            progressDialog.show();
        }
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the window's activity is already gone
                }
            }
            progressDialog = null;
            dialogContext = null;
        }
    }

    public static boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }
}
