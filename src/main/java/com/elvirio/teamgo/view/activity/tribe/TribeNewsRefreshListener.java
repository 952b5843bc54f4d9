/*
 * Pull-to-refresh trigger for TribeNewsFragment that reloads the tribe info, members and news from
 * scratch.
 */
package com.elvirio.teamgo.view.activity.tribe;

import com.elvirio.teamgo.widget.OnStartListener;

final class TribeNewsRefreshListener implements OnStartListener {
   final TribeNewsFragment fragment;

   TribeNewsRefreshListener(TribeNewsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onStart() {
      // Clearing both lists first makes loadNews start from id 0 and keeps the appended members
      // from doubling.
      this.fragment.memberList.clear();
      this.fragment.newsList.clear();
      this.fragment.loadTribeInfo();
      this.fragment.loadMembers();
      this.fragment.loadNews();
   }
}
