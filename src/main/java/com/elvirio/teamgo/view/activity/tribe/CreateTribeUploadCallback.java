package com.elvirio.teamgo.view.activity.tribe;

import com.a.a.a.b.a.c_2;

/**
 * Upload callback that passes the returned id to the UI thread.
 */
final class CreateTribeUploadCallback extends c_2 {

    final CreateTribeActivity activity;

    CreateTribeUploadCallback(CreateTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(String id) {
        activity.runOnUiThread(new CreateTribeUploadRunnable(this, id));
    }
}
