package com.elvirio.teamgo.view.activity.message;

import android.view.View;

final class ChatActivityClickListener implements View.OnClickListener {
    final ChatActivity chatactivity;

    ChatActivityClickListener(ChatActivity chatActivity) {
        chatactivity = chatActivity;
    }

    /**
     * Closes the more panel and the emoji panel and puts back the normal emoji icon. The keyboard
     * is left alone.
     */
    @Override
    public final void onClick(View view) {
        chatactivity.morePanel.setVisibility(View.GONE);
        chatactivity.emojiNormalIcon.setVisibility(View.VISIBLE);
        chatactivity.emojiCheckedIcon.setVisibility(View.INVISIBLE);
        chatactivity.emojiContainer.setVisibility(View.GONE);
    }
}
