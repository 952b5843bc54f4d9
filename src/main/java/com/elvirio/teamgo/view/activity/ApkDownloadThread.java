/*
 * Downloads an update package on a background thread, streaming the HTTP response body into
 * update.apk at the root of external storage and feeding the running byte count to the activity's
 * progress dialog. When the copy ends, the dialog is cancelled and a VIEW intent with the
 * package-archive MIME type hands the saved file to the system installer. The activity's
 * progressDialog must already be set before start is called, because run uses it at once.
 */
package com.elvirio.teamgo.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import com.elvirio.teamgo.utils.VolleyHelper;

final class ApkDownloadThread extends Thread {
    final SettingActivity activity;
    final String apkUrl;

    ApkDownloadThread(final SettingActivity activity, final String apkUrl) {
        this.activity = activity;
        this.apkUrl = apkUrl;
    }

    @Override
    public final void run() {
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(VolleyHelper.rewriteUrl(this.apkUrl));
        HttpResponse response;
        try {
            response = client.execute(get);
            HttpEntity entity = response.getEntity();
            // getContentLength returns a long that is negative when the server sends no length,
            // and the int cast keeps such a value as the dialog maximum.
            int length = (int) entity.getContentLength();
            this.activity.progressDialog.setMax(length);
            InputStream ins = entity.getContent();
            FileOutputStream fos = null;
            if (ins != null) {
                File file = new File(Environment.getExternalStorageDirectory(), "update.apk");
                fos = new FileOutputStream(file);
                byte[] buf = new byte[1024];
                int ch = -1;
                int count = 0;
                // Copies in chunks of up to 1024 bytes and reports the running total, e.g. reads
                // of 1024, 1024 and 300 bytes leave the bar at 2348.
                while ((ch = ins.read(buf)) != -1) {
                    fos.write(buf, 0, ch);
                    count += ch;
                    this.activity.progressDialog.setProgress(count);
                }
            }
            fos.flush();
            if (fos != null) {
                fos.close();
            }
            this.activity.progressDialog.cancel();
            Intent intent = new Intent("android.intent.action.VIEW");
            // The path used for writing is rebuilt here so the installer opens exactly the file
            // just saved.
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "update.apk")),
                    "application/vnd.android.package-archive");
            this.activity.startActivity(intent);
        } catch (IOException e1) {
            e1.printStackTrace();
            // A failed download closes the progress dialog and tells the user.
            this.activity.progressDialog.cancel();
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity.context, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
