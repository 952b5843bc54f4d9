/*
 * Runs after an image upload succeeds. For image messages it hides the row's progress bar and
 * percent text, taken from the parent callback, and then refreshes the parent's adapter.
 */
package com.elvirio.teamgo.view.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

final class ImageProgressDoneRunnable implements Runnable {
    final ImageSendProgressCallback parent;

    ImageProgressDoneRunnable(ImageSendProgressCallback p) {
        parent = p;
    }

    @Override
    public final void run() {
        if (parent.message.getType() == EMMessage.Type.IMAGE) {
            parent.holder.progressBar.setVisibility(View.GONE);
            parent.holder.percentText.setVisibility(View.GONE);
        }

        parent.adapter.notifyDataSetChanged();
    }
}
