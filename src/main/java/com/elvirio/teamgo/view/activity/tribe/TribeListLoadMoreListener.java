/*
 * Load-more trigger for TribeListActivity. It moves the shared page counter forward before
 * requesting, and the page listeners step it back on failure.
 */
package com.elvirio.teamgo.view.activity.tribe;

import com.elvirio.teamgo.widget.OnStartListener;

final class TribeListLoadMoreListener implements OnStartListener {
   final TribeListActivity activity;

   TribeListLoadMoreListener(TribeListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onStart() {
      this.activity.page++;
      this.activity.loadTribes(this.activity.page, this.activity.category);
   }
}
