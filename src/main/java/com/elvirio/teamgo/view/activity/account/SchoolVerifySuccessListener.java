/*
 * Handles the update_school reply, which can arrive after the activity has finished. It copies
 * school_check back to the activity and, for a matched school, saves the id, name and check value
 * to the "User" preferences. A toast with the server's info shows only when status is 0.
 */
package com.elvirio.teamgo.view.activity.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

final class SchoolVerifySuccessListener implements Response.Listener {
    final SchoolVerifyActivity activity;

    SchoolVerifySuccessListener(SchoolVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject)response;
        // These defaults hold if parsing fails before status is read, and a status of 1 suppresses
        // the toast.
        int status = 1;
        String info = "提交成功";
        try {
            status = json.getInt("status");
            info = json.getString("info");
            JSONObject data = json.getJSONObject("data");
            activity.schoolCheck = data.getInt("school_check");
            if (activity.schoolCheck == 1){
                activity.schoolId = data.getInt("school_id");
                activity.schoolName = data.getString("school_name");
                SharedPreferences.Editor editor = activity.context.getSharedPreferences("User", Context.MODE_PRIVATE).edit();
                editor.putInt("schoolId", activity.schoolId);
                editor.putString("schoolName", activity.schoolName);
                editor.putInt("schoolCheck", activity.schoolCheck);
                editor.commit();
            }
        } catch (Exception e) {
        }
        if (status == 0) {
            Toast.makeText(activity.getApplicationContext(), info, Toast.LENGTH_LONG).show();
        }

    }
}
