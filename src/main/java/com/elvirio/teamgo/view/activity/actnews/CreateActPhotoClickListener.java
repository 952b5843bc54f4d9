/*
 * Opens the photo picker for the create-activity form; it is started from the fragment with
 * request code 2, so the chosen photo returns to the fragment's onActivityResult under that code.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.view.View;

import me.iwf.photopicker.utils.PhotoPickerIntent;

final class CreateActPhotoClickListener implements View.OnClickListener {
    final CreateActFragment fragment;

    CreateActPhotoClickListener(CreateActFragment createActFragment) {
        this.fragment = createActFragment;
    }

    @Override
    public final void onClick(View view) {
        CreateActFragment createActFragment = this.fragment;
        PhotoPickerIntent photoPickerIntent = new PhotoPickerIntent(createActFragment.context);
        photoPickerIntent.a(1);
        photoPickerIntent.a();
        photoPickerIntent.b();
        createActFragment.startActivityForResult(photoPickerIntent, 2);
    }
}
