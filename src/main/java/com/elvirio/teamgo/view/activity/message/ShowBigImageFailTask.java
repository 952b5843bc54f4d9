package com.elvirio.teamgo.view.activity.message;

final class ShowBigImageFailTask implements Runnable {
    final ShowBigImageTask showBigImageTask;

    ShowBigImageFailTask(ShowBigImageTask showBigImageTask) {
        this.showBigImageTask = showBigImageTask;
    }

    /**
     * Closes the progress dialog and falls back to the default image resource.
     */
    @Override
    public final void run() {
        showBigImageTask.activity.progressDialog.dismiss();
        showBigImageTask.activity.imageView.setImageResource(showBigImageTask.activity.defaultImageRes);
    }
}
