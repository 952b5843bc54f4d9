/*
 * Collapses the chat screen's input extras on click: the more panel and emoji container are
 * hidden, and the emoji toggle returns to its unselected icon.
 */
package com.elvirio.teamgo.view.activity.message;

import android.view.View;

final class ChatActivityClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatActivityClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.morePanel.setVisibility(View.GONE);
        activity.emojiNormalIcon.setVisibility(View.VISIBLE);
        activity.emojiCheckedIcon.setVisibility(View.INVISIBLE);
        activity.emojiContainer.setVisibility(View.GONE);
    }
}
