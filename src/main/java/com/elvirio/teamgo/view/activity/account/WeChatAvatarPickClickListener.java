/*
 * Opens the photo picker from the WeChat registration screen, configured through
 * PhotoPickerIntent. It is started for a result that comes back to that activity under request
 * code 2.
 */
package com.elvirio.teamgo.view.activity.account;

import android.view.View;

import me.iwf.photopicker.utils.PhotoPickerIntent;

final class WeChatAvatarPickClickListener implements View.OnClickListener {
    final WeChatRegisterActivity activity;

    WeChatAvatarPickClickListener(WeChatRegisterActivity activity) {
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
