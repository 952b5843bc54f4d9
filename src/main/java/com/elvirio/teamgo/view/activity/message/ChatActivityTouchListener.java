/*
 * Touch handler for the chat window that dismisses the soft keyboard on every touch, then hides
 * the more panel and emoji area and resets the emoji toggle icons.
 */
package com.elvirio.teamgo.view.activity.message;

import android.view.MotionEvent;
import android.view.View;

/**
 * 聊天的WindowTouch监听事件
 */
final class ChatActivityTouchListener implements android.view.View.OnTouchListener {
    final ChatActivity activity;

    ChatActivityTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        activity.hideKeyboard();
        activity.morePanel.setVisibility(View.GONE);
        activity.emojiNormalIcon.setVisibility(View.VISIBLE);
        activity.emojiCheckedIcon.setVisibility(View.INVISIBLE);
        activity.emojiContainer.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the touched view still receives it for
        // scrolling or clicking.
        return false;
    }
}
