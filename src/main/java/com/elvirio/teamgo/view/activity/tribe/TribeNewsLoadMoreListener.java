/*
 * Load-more trigger for the tribe news list. loadNews uses the last loaded news id as its cursor,
 * so no page counter is kept.
 */
package com.elvirio.teamgo.view.activity.tribe;

import com.elvirio.teamgo.widget.OnStartListener;

final class TribeNewsLoadMoreListener implements OnStartListener {
   final TribeNewsFragment fragment;

   TribeNewsLoadMoreListener(TribeNewsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onStart() {
      this.fragment.loadNews();
   }
}
