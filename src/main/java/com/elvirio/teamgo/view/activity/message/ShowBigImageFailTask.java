/*
 * UI-thread runnable for a failed image load that closes the progress dialog and shows the default
 * image instead.
 */
package com.elvirio.teamgo.view.activity.message;

final class ShowBigImageFailTask implements Runnable {
    final ShowBigImageTask callback;

    ShowBigImageFailTask(ShowBigImageTask callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.progressDialog.dismiss();
        callback.activity.imageView.setImageResource(callback.activity.defaultImageRes);
    }
}
