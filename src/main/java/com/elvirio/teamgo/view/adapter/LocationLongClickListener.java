/*
 * Opens the ContextMenu screen for a long-pressed location message, with the row position and the
 * LOCATION type ordinal, and requests a result with code 3, as the other long-press listeners in
 * this package do.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.elvirio.teamgo.view.activity.message.ContextMenu;

final class LocationLongClickListener implements View.OnLongClickListener {
    final MessageAdapter adapter;
    final int position;

    LocationLongClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        adapter.activity.startActivityForResult(
            (new Intent(adapter.activity, ContextMenu.class))
            .putExtra("position", position)
            .putExtra("type", EMMessage.Type.LOCATION.ordinal()), 3);
        // Returning false leaves the long press unconsumed, so the view's own handling of the
        // event still runs.
        return false;
    }
}
