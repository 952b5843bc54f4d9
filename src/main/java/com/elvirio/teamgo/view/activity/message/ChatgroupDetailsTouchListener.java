package com.elvirio.teamgo.view.activity.message;

import android.view.MotionEvent;
import android.view.View;

final class ChatgroupDetailsTouchListener implements View.OnTouchListener {
    final ChatgroupDetailsActivity cda;

    ChatgroupDetailsTouchListener(ChatgroupDetailsActivity chatgroupdetailsactivity) {
        cda = chatgroupdetailsactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        boolean flag ;
        switch (motionevent.getAction()) {
            // A press in delete mode leaves delete mode and consumes the touch.
            case MotionEvent.ACTION_DOWN:
                if (cda.membersAdapter.editMode) {
                    cda.membersAdapter.editMode = false;
                    cda.membersAdapter.notifyDataSetChanged();
                    return true;
                }

            // Otherwise it falls through and returns false, so the touch passes on.
            default:
                flag = false;
                return flag;
        }
    }
}
