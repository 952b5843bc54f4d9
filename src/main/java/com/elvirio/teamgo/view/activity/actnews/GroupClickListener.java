/*
 * Reports the group filter, with index 2, to the FilterSelectListener and then dismisses the
 * popup, so the selection is delivered before the window closes.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.view.View;

final class GroupClickListener implements View.OnClickListener {
    GroupClickListener(NewsFeedPopupWindow popup, FilterSelectListener listener) {
        this.popup = popup;
        this.listener = listener;
    }
    
    @Override
    public final void onClick(View v) {
        listener.select("部落", 2);
        popup.dismiss();
    }
    
    final NewsFeedPopupWindow popup;
    final FilterSelectListener listener;
}
