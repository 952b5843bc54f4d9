/*
 * Handles a tap on a member cell of the group grid. In delete mode it refuses to remove the
 * current user and checks the network. It then shows a loading dialog and starts
 * RemoveMemberRunnable on a new thread to drop the user from the chat group. For groupType 1 it
 * also posts a kick request through Volley, whose response listener only toasts a nonzero status.
 * Outside delete mode it opens a profile screen (the own-profile one for the current user) and
 * passes the user name as an integer.
 */
package com.elvirio.teamgo.view.activity.message;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;
import com.easemob.util.NetUtils;
import com.elvirio.teamgo.utils.AuthenticatedJsonRequest;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.activity.profile.OtherUserProfileActivity;
import com.elvirio.teamgo.view.activity.profile.UserProfileActivity;
import com.elvirio.teamgo.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

final class MemberClickListener implements View.OnClickListener {
    final ContactGridAdapter adapter;
    final String userName;

    MemberClickListener(final ContactGridAdapter adapter, final String userName) {
        this.adapter = adapter;
        this.userName = userName;
    }

    @Override
    public final void onClick(final View v) {
        if (adapter.editMode) {  // 删除模式下，踢出该成员
            if (EMChatManager.getInstance().getCurrentUser().equals(userName)) {
                Toast.makeText(adapter.activity.getApplicationContext(), "别踢出自己呀", Toast.LENGTH_SHORT).show();
            } else {
                if (!NetUtils.hasNetwork(adapter.activity.getApplicationContext())) {
                    Toast.makeText(adapter.activity.getApplicationContext(), "网络有问题哦", Toast.LENGTH_SHORT).show();
                } else {
                    EMLog.d("group", "remove user from group:" + userName);
                    final Dialog loadingDialog = LoadingDialog.create(adapter.activity.context, "踢出成员");
                    loadingDialog.show();
                    // The chat-server removal and the HTTP kick request run in parallel, and
                    // neither waits for the other.
                    new Thread(new RemoveMemberRunnable(this, userName, loadingDialog)).start();
                    if (adapter.activity.groupType == 1) {
                        // The body holds one entry, "kick", set to the member's user name; the
                        // group id goes into the request path.
                        final Map<String, Object> params = new HashMap<String, Object>();
                        params.put("kick", userName);
                        final AuthenticatedJsonRequest req = new AuthenticatedJsonRequest(
                                Request.Method.POST,
                                String.format("https://www.service.example/api/activity/%s/kick/", adapter.activity.groupId), params, adapter.activity.context,
                                new RemoveMemberResponseListener(this),
                                new RemoveMemberErrorListener(this));
                        VolleyHelper.getRequestQueue().add(req);
                    }
                }
            }
        } else {  // 正常情况下点击user，进入用户详情页面
            final Intent intent = new Intent();
            if (EMChatManager.getInstance().getCurrentUser().equals(userName)) {
                intent.setClass(adapter.activity.context, UserProfileActivity.class);
            } else {
                intent.setClass(adapter.activity.context, OtherUserProfileActivity.class);
            }
            final Bundle bundle = new Bundle();
            // The user name is parsed as an int for the profile screen, so a non-numeric name
            // throws NumberFormatException here.
            bundle.putInt("user", Integer.parseInt(userName));
            intent.putExtras(bundle);
            adapter.activity.context.startActivity(intent);
        }
    }
}
