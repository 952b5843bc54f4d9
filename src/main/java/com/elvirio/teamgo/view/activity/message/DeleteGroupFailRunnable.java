/*
 * Runs on the UI thread after DeleteGroupRunnable's group call throws: it dismisses the details
 * activity's progress dialog and shows a failure toast.
 */
package com.elvirio.teamgo.view.activity.message;

import android.widget.Toast;

final class DeleteGroupFailRunnable implements Runnable {
    final DeleteGroupRunnable runner;

    DeleteGroupFailRunnable(final DeleteGroupRunnable runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        runner.activity.progressDialog.dismiss();
        Toast.makeText(runner.activity.context, "解散群聊失败", Toast.LENGTH_SHORT).show();
    }
}
