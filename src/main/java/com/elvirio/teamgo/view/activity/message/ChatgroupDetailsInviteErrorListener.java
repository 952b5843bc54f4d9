package com.elvirio.teamgo.view.activity.message;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ChatgroupDetailsInviteErrorListener implements Response.ErrorListener {
    final ChatgroupDetailsActivity chatgroupdetailsactivity;

    ChatgroupDetailsInviteErrorListener(ChatgroupDetailsActivity chatgroupdetailsactivity1) {
        chatgroupdetailsactivity = chatgroupdetailsactivity1;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror) {
        // The progress dialog is closed before the toast so it does not stay open after a failure.
        chatgroupdetailsactivity.progressDialog.dismiss();
        Toast.makeText(chatgroupdetailsactivity.context, "邀请失败", Toast.LENGTH_SHORT).show();
    }
}
