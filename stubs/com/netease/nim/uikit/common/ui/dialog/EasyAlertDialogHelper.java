// Stand-in for NIM UIKit's EasyAlertDialogHelper: a one-button alert.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class EasyAlertDialogHelper {

    public static AlertDialog showOneButtonDiolag(Context context, int titleResId, int msgResId, int btnResId,
                                                  boolean cancelable, View.OnClickListener listener) {
        return showOneButtonDiolag(context, context.getString(titleResId), context.getString(msgResId),
                context.getString(btnResId), cancelable, listener);
    }

    /**
     * The button closes the dialog, then hands its click to the listener (which may be null).
     */
    public static AlertDialog showOneButtonDiolag(Context context, CharSequence title, CharSequence message,
                                                  CharSequence btnText, boolean cancelable,
                                                  final View.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(btnText, null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return dialog;
    }
}
