/*
 * After the group is deleted, dismisses the progress dialog, returns RESULT_OK from the details
 * activity and finishes it. It also finishes the open ChatActivity when the static instance is
 * set.
 */
package com.elvirio.teamgo.view.activity.message;

import android.app.Activity;

final class DeleteGroupSuccessRunnable implements Runnable {
    final DeleteGroupRunnable runner;

    DeleteGroupSuccessRunnable(final DeleteGroupRunnable runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        runner.activity.progressDialog.dismiss();
        runner.activity.setResult(Activity.RESULT_OK);
        runner.activity.finish();
        if (ChatActivity.instance != null){
            ChatActivity.instance.finish();
        }
    }
}
