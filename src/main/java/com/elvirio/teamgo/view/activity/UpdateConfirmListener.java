/*
 * Starts the update download when the user confirms the update dialog. With external storage
 * mounted it builds a horizontal progress dialog, stores it on the activity and launches the
 * download thread with the package URL that the version check saved; otherwise it only toasts a
 * request to insert an SD card.
 */
package com.elvirio.teamgo.view.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    UpdateConfirmListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int whichButton) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Assigned before the thread starts because ApkDownloadThread.run reads
            // activity.progressDialog immediately.
            this.activity.progressDialog = new ProgressDialog(this.activity.context);
            this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.activity.progressDialog.setTitle("正在下载");
            this.activity.progressDialog.setMessage("请稍候...");
            this.activity.progressDialog.setProgress(0);
            this.activity.progressDialog.show();
            new ApkDownloadThread(this.activity, this.activity.apkUrl).start();
        } else {
            Toast.makeText(this.activity.context, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
        }
    }
}
