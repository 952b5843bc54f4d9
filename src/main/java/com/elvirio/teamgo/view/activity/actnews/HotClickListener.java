/*
 * Reports the hot filter, with index 1, to the FilterSelectListener, then dismisses the
 * NewsFeedPopupWindow this handler belongs to.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.view.View;

final class HotClickListener implements View.OnClickListener {
    HotClickListener(NewsFeedPopupWindow popup, FilterSelectListener listener) {
        this.popup = popup;
        this.listener = listener;
    }
    
    @Override
    public final void onClick(View v) {
        listener.select("热门", 1);
        popup.dismiss();
    }
    
    final NewsFeedPopupWindow popup;
    final FilterSelectListener listener;
}
