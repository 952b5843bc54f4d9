/*
 * Opens a photo picker when the create-tribe avatar is tapped. The picker is set up through a(1),
 * a() and b() and started from CreateTribeActivity for a result under request code 2.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.view.View;

import me.iwf.photopicker.utils.PhotoPickerIntent;

final class CreateTribeAvatarClickListener implements View.OnClickListener {

    final CreateTribeActivity activity;

    CreateTribeAvatarClickListener(CreateTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PhotoPickerIntent intent = new PhotoPickerIntent(activity.context);
        intent.a(1);
        intent.a();
        intent.b();
        activity.startActivityForResult(intent, 2);
    }
}
