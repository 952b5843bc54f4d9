/*
 * Asks the user to confirm resending a chat message by starting the AlertDialog activity for a
 * result. The intent carries a confirm text, a title, a cancel option and the row position. The
 * request code depends on the message type, so the activity's result handler can tell which kind
 * of message to resend.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.yvbqixpgh.nucblq.R;
import com.elvirio.teamgo.view.activity.AlertDialog;

final class ResendClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;
    final EMMessage message;

    ResendClickListener(MessageAdapter adapter, int position, EMMessage message) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, AlertDialog.class);
        intent.putExtra("msg", adapter.activity.getString(R.string.confirm_resend));
        intent.putExtra("title", adapter.activity.getString(R.string.resend));
        intent.putExtra("cancel", true);
        intent.putExtra("position", position);
        // Each type maps to its own request code: TXT 5, VOICE 6, IMAGE 7, LOCATION 8, FILE 10 and
        // VIDEO 14. Any other type starts no dialog, and the click does nothing.
        if (message.getType() == EMMessage.Type.TXT)
            adapter.activity.startActivityForResult(intent, 5);
        else if (message.getType() == EMMessage.Type.VOICE)
            adapter.activity.startActivityForResult(intent, 6);
        else if (message.getType() == EMMessage.Type.IMAGE)
            adapter.activity.startActivityForResult(intent, 7);
        else if (message.getType() == EMMessage.Type.LOCATION)
            adapter.activity.startActivityForResult(intent, 8);
        else if (message.getType() == EMMessage.Type.FILE)
            adapter.activity.startActivityForResult(intent, 10);
        else if (message.getType() == EMMessage.Type.VIDEO)
            adapter.activity.startActivityForResult(intent, 14);
    }
}
