/*
 * Handles a failed publish request by closing the progress dialog, making the send button
 * clickable again so the user can retry, and showing a short "发布失败" toast.
 */
package com.elvirio.teamgo.view.activity.actnews;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CreateNewsErrorListener implements Response.ErrorListener {
  final CreateNewsActivity activity;

  CreateNewsErrorListener(CreateNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    activity.progressDialog.dismiss();
    activity.sendButton.setClickable(true);
    Toast.makeText(activity.context, "发布失败", Toast.LENGTH_SHORT).show();
  }
}
