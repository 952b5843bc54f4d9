package com.elvirio.teamgo.view.activity.tribe;

import android.content.DialogInterface;

/**
 * Cancel handler for a TribeDetailActivity dialog. onClick does nothing, so the tribe and the
 * activity stay as they are.
 */
final class TribeDetailCancelListener implements DialogInterface.OnClickListener {

    final TribeDetailActivity activity;

    TribeDetailCancelListener(TribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
