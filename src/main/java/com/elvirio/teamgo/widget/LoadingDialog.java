package com.elvirio.teamgo.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog showing message; the caller shows and dismisses it.
 */
public final class LoadingDialog {
    public static Dialog create(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }
}
