/*
 * Handles the version-check reply: when status is 0 it reads the server's version number and
 * package URL, compares the number with the installed package's versionCode, and either opens the
 * update dialog or toasts that the app is current.
 */
package com.elvirio.teamgo.view.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class VersionCheckListener implements Response.Listener<Object> {
    final SettingActivity activity;

    VersionCheckListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object response) {
        JSONObject json = (JSONObject) response;
        try {
            // Any other status shows nothing, and a missing field ends in the JSONException catch,
            // which only prints the trace.
            if (json.getInt("status") == 0) {
                JSONObject data = json.getJSONObject("data");
                int serverVersion = data.getInt("version");
                // Saved before the comparison so UpdateConfirmListener can download from it later;
                // it is overwritten even when no update is offered.
                this.activity.apkUrl = data.getString("url");
                PackageManager packageManager = this.activity.context.getPackageManager();
                PackageInfo packInfo = null;
                try {
                    packInfo = packageManager.getPackageInfo(this.activity.context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                }
                int localVersion = packInfo.versionCode;
                // Only a strictly newer server version offers the update; server 12 against local
                // 12 gets the up-to-date toast.
                if (serverVersion > localVersion) {
                    SettingActivity.showUpdateDialog(this.activity);
                } else {
                    Toast.makeText(this.activity.context, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
