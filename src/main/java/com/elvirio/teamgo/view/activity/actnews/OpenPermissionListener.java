/*
 * Collapses the "more" panel and the emoji panel on click, and restores the unchecked emoji button
 * in place of the checked one.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.view.View;

final class OpenPermissionListener implements View.OnClickListener {
    final CreateNewsActivity activity;

    OpenPermissionListener(CreateNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.moreView.setVisibility(View.GONE);
        activity.emojiNormalButton.setVisibility(View.VISIBLE);
        activity.emojiCheckedButton.setVisibility(View.GONE);
        activity.emojiContainer.setVisibility(View.GONE);
    }
}
