/*
 * Decodes the downloaded local image scaled to the screen's pixel size and shows it. When decoding
 * returns null, the default image resource is shown instead. On success the bitmap is cached under
 * its file path and the activity is marked as downloaded. In both cases an open progress dialog is
 * closed.
 */
package com.elvirio.teamgo.view.activity.message;

import android.util.DisplayMetrics;

import com.easemob.util.ImageUtils;
import com.elvirio.teamgo.utils.VolleyHelper;

final class ShowBigImageDecodeTask implements Runnable {
    final ShowBigImageTask callback;

    ShowBigImageDecodeTask(ShowBigImageTask callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        callback.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width and height come from the default display, so the decode target follows the current
        // screen orientation.
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        callback.activity.bitmap = ImageUtils.decodeScaleImage(callback.activity.localFilePath, widthPixels, heightPixels);
        if (callback.activity.bitmap == null)
            callback.activity.imageView.setImageResource(callback.activity.defaultImageRes);
        else {
            callback.activity.imageView.setImageBitmap(callback.activity.bitmap);
            VolleyHelper.imageCache.putBitmap(callback.activity.localFilePath, callback.activity.bitmap);
            ShowBigImage.markDownloaded(callback.activity);
        }
        // The null check lets this task run even when no progress dialog was created.
        if (callback.activity.progressDialog != null)
            callback.activity.progressDialog.dismiss();
    }
}
