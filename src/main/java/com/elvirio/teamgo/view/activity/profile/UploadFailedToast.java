/*
 * Runnable posted after a failed photo upload. It shows a short toast through the activity's
 * context and changes no photo state.
 */
package com.elvirio.teamgo.view.activity.profile;

import android.widget.Toast;

final class UploadFailedToast implements Runnable {
	final PhotoUploadCallback callback;

	UploadFailedToast(PhotoUploadCallback callback) {
		this.callback = callback;
	}

	public final void run() {
		Toast.makeText(callback.activity.context, "上传照片失败", Toast.LENGTH_SHORT).show();
	}
}
