/*
 * Collapses NewsDetailActivity's input extras: it hides the more panel, the emoticon container and
 * the keyboard button, and shows the emoticons button again.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.view.View;

final class ToggleViewsClickListener implements View.OnClickListener {
    ToggleViewsClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(View v) {
        activity.moreView.setVisibility(View.GONE);
        activity.emoticonsButton.setVisibility(View.VISIBLE);
        activity.keyboardButton.setVisibility(View.GONE);
        activity.faceContainer.setVisibility(View.GONE);
    }
    
    final NewsDetailActivity activity;
}
