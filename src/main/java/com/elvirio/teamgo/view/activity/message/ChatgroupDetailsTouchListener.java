/*
 * Touch listener on the group details screen that leaves member edit mode on a press.
 */
package com.elvirio.teamgo.view.activity.message;

import android.view.MotionEvent;
import android.view.View;

final class ChatgroupDetailsTouchListener implements View.OnTouchListener {
    final ChatgroupDetailsActivity activity;

    ChatgroupDetailsTouchListener(ChatgroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With edit mode on, a press turns it off, redraws the member list and consumes
                // the event. Otherwise control falls through to default, and the touch passes on.
                if (activity.membersAdapter.editMode) {
                    activity.membersAdapter.editMode = false;
                    activity.membersAdapter.notifyDataSetChanged();
                    return true;
                }

            default:
                return false;
        }
    }
}
