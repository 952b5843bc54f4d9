/*
 * On a successful friend-accept reply, turns the row's action button into a plain, grey,
 * non-clickable "已接受" label and updates the chat contact for the row's user.
 */
package com.elvirio.teamgo.view.adapter;

import android.graphics.Color;
import android.view.View;

import com.elvirio.teamgo.utils.easemod.EaseHelper;
import com.elvirio.teamgo.utils.easemod.EaseManager;

final class FriendAcceptResponseListener implements com.android.volley.Response.Listener {

    final FriendAcceptClickListener clickListener;

    FriendAcceptResponseListener(FriendAcceptClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResponse(Object response) {
        clickListener.holder.actionButton.setBackground(null);
        clickListener.holder.actionButton.setText("已接受");
        clickListener.holder.actionButton.setTextColor(Color.parseColor("#d7d7d7"));
        clickListener.holder.actionButton.setVisibility(View.VISIBLE);
        // Making the button unclickable keeps a second tap from sending another accept for the
        // same requestId.
        clickListener.holder.actionButton.setClickable(false);

        ((EaseHelper)EaseManager.getInstance()).updateContact(clickListener.user, 1);
    }
}
