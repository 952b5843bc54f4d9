/*
 * Runs on the UI thread after a failed upload and shows an upload-failed toast on the fragment's
 * context.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.widget.Toast;

final class UploadFailureToast implements Runnable {
    UploadFailureToast(UploadCallback callback) {
        this.callback = callback;
    }
    
    public final void run() {
        Toast.makeText(callback.fragment.context, "上传照片失败", Toast.LENGTH_SHORT).show();
    }
    
    final UploadCallback callback;
}
