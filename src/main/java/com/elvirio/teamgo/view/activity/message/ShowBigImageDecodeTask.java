package com.elvirio.teamgo.view.activity.message;

import android.util.DisplayMetrics;

import com.easemob.util.ImageUtils;
import com.elvirio.teamgo.utils.VolleyHelper;

final class ShowBigImageDecodeTask implements Runnable {
    final ShowBigImageTask showBigImageTask;

    ShowBigImageDecodeTask(ShowBigImageTask showBigImageTask) {
        this.showBigImageTask = showBigImageTask;
    }

    @Override
    public final void run() {
        // The image is decoded scaled to the screen size, for example 1080 by 1920, rather than at
        // full size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        showBigImageTask.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        showBigImageTask.activity.bitmap = ImageUtils.decodeScaleImage(showBigImageTask.activity.localFilePath, widthPixels, heightPixels);
        // On a failed decode the default image is shown and nothing is cached.
        if (showBigImageTask.activity.bitmap == null)
            showBigImageTask.activity.imageView.setImageResource(showBigImageTask.activity.defaultImageRes);
        else {
            showBigImageTask.activity.imageView.setImageBitmap(showBigImageTask.activity.bitmap);
            // The cache key is the local file path.
            VolleyHelper.imageCache.putBitmap(showBigImageTask.activity.localFilePath, showBigImageTask.activity.bitmap);
            ShowBigImage.access$6600(showBigImageTask.activity);
        }
        // The dialog is dismissed on both outcomes, but only if one exists.
        if (showBigImageTask.activity.progressDialog != null)
            showBigImageTask.activity.progressDialog.dismiss();
    }
}
