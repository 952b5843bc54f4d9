package com.elvirio.teamgo.view.activity.tribe;

import com.a.a.a.b.a.c_2;

/**
 * Upload callback that passes the returned id to the UI thread.
 */
final class EditTribeUploadCallback extends c_2 {

    final EditTribeActivity activity;

    EditTribeUploadCallback(EditTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(String id) {
        activity.runOnUiThread(new EditTribeUploadRunnable(this, id));
    }
}
