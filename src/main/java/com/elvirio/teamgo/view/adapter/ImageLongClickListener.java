/*
 * Opens the ContextMenu screen for a long-pressed image message, passing the row position and the
 * IMAGE type ordinal, and requests a result with code 3.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.elvirio.teamgo.view.activity.message.ContextMenu;

final class ImageLongClickListener implements View.OnLongClickListener {
    final MessageAdapter adapter;
    final int position;

    ImageLongClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        adapter.activity.startActivityForResult(
            (new Intent(adapter.activity, ContextMenu.class))
            .putExtra("position", position)
            .putExtra("type", EMMessage.Type.IMAGE.ordinal()), 3);
        // Returning true consumes the long press.
        return true;
    }
}
