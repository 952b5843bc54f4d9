package com.elvirio.teamgo.view.activity.profile;

import android.widget.Toast;

final class UploadFailedToast implements Runnable {
	final PhotoUploadCallback parent;

	UploadFailedToast(PhotoUploadCallback callback) {
		parent = callback;
	}

	public final void run() {
		Toast.makeText(parent.activity.context, "上传照片失败", Toast.LENGTH_SHORT).show();
	}
}
