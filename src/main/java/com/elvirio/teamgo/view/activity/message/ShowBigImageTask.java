/*
 * Relays the three download outcomes to ShowBigImage. Success goes to ShowBigImageDecodeTask and
 * an error to ShowBigImageFailTask, which drops the code and message. Progress goes to a
 * ShowBigImageProgressTask that carries that report's percentage.
 */
package com.elvirio.teamgo.view.activity.message;

import com.easemob.EMCallBack;

/**
 * Download callback of ShowBigImage; each step is posted to the UI thread.
 */
final class ShowBigImageTask implements EMCallBack {
    final ShowBigImage activity;

    ShowBigImageTask(ShowBigImage activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.runOnUiThread(new ShowBigImageDecodeTask(this));
    }

    @Override
    public final void onError(int code, String message) {
        activity.runOnUiThread(new ShowBigImageFailTask(this));
    }

    @Override
    public final void onProgress(int progress, String status) {
        activity.runOnUiThread(new ShowBigImageProgressTask(this, progress));
    }
}
