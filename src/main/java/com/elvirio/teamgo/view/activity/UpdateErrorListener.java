/*
 * Volley error callback for the update check: it ignores the error details and shows a short
 * update-failed toast on the settings activity's context.
 */
package com.elvirio.teamgo.view.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UpdateErrorListener implements Response.ErrorListener {
    final SettingActivity activity;

    UpdateErrorListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        Toast.makeText(this.activity.context, "更新失败", Toast.LENGTH_SHORT).show();
    }
}
