/*
 * Opens the ContextMenu screen for a long-pressed text message, passing the row position and the
 * TXT type ordinal with request code 3.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.elvirio.teamgo.view.activity.message.ContextMenu;

final class TextLongClickListener implements View.OnLongClickListener {
    final MessageAdapter adapter;
    final int position;

    TextLongClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        adapter.activity.startActivityForResult(
            (new Intent(adapter.activity, ContextMenu.class))
            .putExtra("position", position)
            .putExtra("type", EMMessage.Type.TXT.ordinal()), 3);
        // Returning true consumes the long press.
        return true;
    }
}
