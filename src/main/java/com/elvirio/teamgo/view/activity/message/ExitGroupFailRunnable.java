/*
 * Runs on the UI thread when ExitGroupRunnable's exit call throws: it dismisses the details
 * activity's progress dialog and shows a failure toast.
 */
package com.elvirio.teamgo.view.activity.message;

import android.widget.Toast;

final class ExitGroupFailRunnable implements Runnable {
    final ExitGroupRunnable runner;

    ExitGroupFailRunnable(final ExitGroupRunnable runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        runner.activity.progressDialog.dismiss();
        Toast.makeText(runner.activity.context, "退出群聊失败", Toast.LENGTH_SHORT).show();
    }
}
