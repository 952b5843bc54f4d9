package com.elvirio.teamgo.view.adapter;

import android.graphics.Color;
import android.view.View;

import com.elvirio.teamgo.utils.easemod.EaseHelper;
import com.elvirio.teamgo.utils.easemod.EaseManager;

/**
 * Any reply counts as success, because the body is never read. The button becomes a grey,
 * non-clickable label and the contact is updated for user.
 */
final class FriendAcceptResponseListener implements com.android.volley.Response.Listener {

    final FriendAcceptClickListener holder;

    FriendAcceptResponseListener(FriendAcceptClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Object response) {
        // Clearing the background first makes the button read as plain text.
        holder.holder.actionButton.setBackground(null);
        holder.holder.actionButton.setText("已接受");
        holder.holder.actionButton.setTextColor(Color.parseColor("#d7d7d7"));
        holder.holder.actionButton.setVisibility(View.VISIBLE);
        holder.holder.actionButton.setClickable(false);

        ((EaseHelper)EaseManager.getInstance()).updateContact(holder.user, 1);
    }
}
