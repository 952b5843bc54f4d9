/*
 * Load-more trigger for TribeMemberActivity. It moves pageIndex forward and then requests that
 * page, and failures step the index back.
 */
package com.elvirio.teamgo.view.activity.tribe;

import com.elvirio.teamgo.widget.OnStartListener;

final class TribeMemberLoadMoreListener implements OnStartListener {
   final TribeMemberActivity activity;

   TribeMemberLoadMoreListener(TribeMemberActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onStart() {
      this.activity.pageIndex++;
      this.activity.loadMembers();
   }
}
