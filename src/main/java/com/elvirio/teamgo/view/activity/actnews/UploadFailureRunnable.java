/*
 * Shows a short toast saying that a photo upload failed.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.widget.Toast;

final class UploadFailureRunnable implements Runnable {
    final UploadCallbackImpl callback;

    UploadFailureRunnable(UploadCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Toast.makeText(callback.activity.context, "上传照片失败", Toast.LENGTH_SHORT).show();
    }

}
