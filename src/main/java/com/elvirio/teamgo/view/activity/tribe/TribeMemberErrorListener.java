package com.elvirio.teamgo.view.activity.tribe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TribeMemberErrorListener implements Response.ErrorListener {
   final TribeMemberActivity activity;

   TribeMemberErrorListener(TribeMemberActivity activity) {
      this.activity = activity;
   }

   /**
    * The list stays as it was and the load ends as failed; the next load-more asks for the failed
    * page again.
    */
   @Override
   public final void onErrorResponse(VolleyError error) {
      this.activity.pageIndex--;
      this.activity.mMembers.setRefreshFail("刷新失败");
   }
}
