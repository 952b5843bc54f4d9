/*
 * Redraws a chat row after a send by reading the message's status and error code. Success hides
 * the progress bar and the failure icon. Failure hides the progress bar, shows the failure icon
 * and shows a toast whose reason depends on the error code. The adapter is refreshed in every
 * case.
 */
package com.elvirio.teamgo.view.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;
import com.yvbqixpgh.nucblq.R;

final class SendStatusUpdater implements Runnable {
    final MessageAdapter adapter;
    final EMMessage message;
    final ChatViewHolder holder;

    SendStatusUpdater(MessageAdapter adapter, EMMessage message, ChatViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Video rows hide their percent text whatever the outcome.
        if (message.getType() == EMMessage.Type.VIDEO)
            holder.percentText.setVisibility(View.GONE);
        EMLog.d("msg", "message status : " + message.status);

        if (message.status == EMMessage.Status.SUCCESS) {
            // File rows use INVISIBLE, which keeps the space of the hidden views so the row layout
            // does not shift; other types use GONE and collapse them.
            if (message.getType() == EMMessage.Type.FILE) {
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.failImage.setVisibility(View.INVISIBLE);
            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.failImage.setVisibility(View.GONE);
            }
        } else if (message.status == EMMessage.Status.FAIL) {
            if (message.getType() == EMMessage.Type.FILE)
                holder.progressBar.setVisibility(View.INVISIBLE);
            else
                holder.progressBar.setVisibility(View.GONE);
            holder.failImage.setVisibility(View.VISIBLE);
            // -2001: invalid content, -2000: not in the group
            if (message.getError() == -2001)
                Toast.makeText(adapter.activity, adapter.activity.getString(R.string.send_fail) + adapter.activity.getString(R.string.error_send_invalid_content), Toast.LENGTH_SHORT).show();
            else if (message.getError() == -2000)
                Toast.makeText(adapter.activity, adapter.activity.getString(R.string.send_fail) + adapter.activity.getString(R.string.error_send_not_in_the_group), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(adapter.activity, adapter.activity.getString(R.string.send_fail) + adapter.activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
        }
        // Any other status changes no views, but the adapter is still notified so the list
        // redraws.
        adapter.notifyDataSetChanged();
    }
}
