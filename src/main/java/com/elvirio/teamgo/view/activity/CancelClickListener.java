/*
 * Dialog button listener holding the settings activity; its onClick body is empty, so a press adds
 * nothing beyond the dialog's own handling.
 */
package com.elvirio.teamgo.view.activity;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    CancelClickListener(final SettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
