/*
 * Opens a photo picker when the edit-tribe avatar is tapped. The picker is set up through a(1),
 * a() and b() and started from EditTribeActivity itself for a result under request code 2.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.view.View;

import me.iwf.photopicker.utils.PhotoPickerIntent;

final class EditTribeAvatarClickListener implements View.OnClickListener {

    final EditTribeActivity activity;

    EditTribeAvatarClickListener(EditTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
        intent.a(1);
        intent.a();
        intent.b();
        activity.startActivityForResult(intent, 2);
    }
}
