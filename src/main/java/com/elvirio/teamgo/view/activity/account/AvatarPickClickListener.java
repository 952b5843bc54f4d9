/*
 * Click handler that builds a PhotoPickerIntent and applies its a(1), a() and b() settings. It
 * starts the intent from RegisterActivity with request code 2, so the result comes back to that
 * activity.
 */
package com.elvirio.teamgo.view.activity.account;

import android.view.View;

import me.iwf.photopicker.utils.PhotoPickerIntent;

final class AvatarPickClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    AvatarPickClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhotoPickerIntent intent = new PhotoPickerIntent(activity);
        intent.a(1);
        intent.a();

        intent.b();

        activity.startActivityForResult(intent, 2);
    }
}
