/*
 * Load-more trigger for TribeRecommendActivity. It moves pageIndex forward and then loads that
 * page.
 */
package com.elvirio.teamgo.view.activity.tribe;

import com.elvirio.teamgo.widget.OnStartListener;

final class TribeRecommendLoadMoreListener implements OnStartListener {
   final TribeRecommendActivity activity;

   TribeRecommendLoadMoreListener(TribeRecommendActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onStart() {
      this.activity.pageIndex++;
      this.activity.loadPage(this.activity.pageIndex);
   }
}
