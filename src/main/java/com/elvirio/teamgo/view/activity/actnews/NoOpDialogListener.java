/*
 * Dialog button handler whose onClick runs no code, for dialog buttons that send no request and
 * change no state.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    NoOpDialogListener(NewsDetailActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
    }
    
    final NewsDetailActivity activity;
}
