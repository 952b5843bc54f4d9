/*
 * UI-thread runnable that writes a download percentage into the progress dialog. For example, 42
 * produces the loading text ending in "42%".
 */
package com.elvirio.teamgo.view.activity.message;

final class ShowBigImageProgressTask implements Runnable {
    final int percent;
    final ShowBigImageTask callback;

    ShowBigImageProgressTask(ShowBigImageTask callback, int percent) {
        this.callback = callback;
        this.percent = percent;
    }

    @Override
    public final void run() {
        callback.activity.progressDialog.setMessage("加载图片" + percent + "%");
    }
}
