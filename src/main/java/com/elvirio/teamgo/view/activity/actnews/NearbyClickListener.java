/*
 * Reports the nearby filter, with index 0, to the FilterSelectListener and dismisses the popup;
 * NewsFeedPopupWindow wires its plaza view to this handler.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.view.View;

final class NearbyClickListener implements View.OnClickListener {
    NearbyClickListener(NewsFeedPopupWindow popup, FilterSelectListener listener) {
        this.popup = popup;
        this.listener = listener;
    }
    
    @Override
    public final void onClick(View v) {
        listener.select("附近", 0);
        popup.dismiss();
    }
    
    final NewsFeedPopupWindow popup;
    final FilterSelectListener listener;
}
