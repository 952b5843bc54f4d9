package com.elvirio.teamgo.view.adapter;

/**
 * Sets the upload percent text on the parent callback's row, so 42 shows "42%";
 * ImageSendProgressCallback posts it to the UI thread.
 */
final class ProgressTextRunnable implements Runnable {
    final ImageSendProgressCallback parent;
    final int percent;

    ProgressTextRunnable(ImageSendProgressCallback parent, int percent) {
        this.parent = parent;
        this.percent = percent;
    }

    @Override
    public final void run() {
        parent.holder.percentText.setText(percent + "%");
    }
}
