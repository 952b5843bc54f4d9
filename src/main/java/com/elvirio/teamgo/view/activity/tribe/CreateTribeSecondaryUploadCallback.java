package com.elvirio.teamgo.view.activity.tribe;

import com.a.a.a.b.a.c_2;

/**
 * Second upload callback for CreateTribeActivity. It posts the returned id to the UI thread.
 */
final class CreateTribeSecondaryUploadCallback extends c_2 {

    final CreateTribeActivity activity;

    CreateTribeSecondaryUploadCallback(CreateTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(String id) {
        activity.runOnUiThread(new CreateTribeSecondaryUploadRunnable(this, id));
    }
}
