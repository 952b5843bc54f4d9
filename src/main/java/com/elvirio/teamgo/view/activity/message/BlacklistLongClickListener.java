/*
 * Long-press handler on a member cell. When the current user owns the group, it opens a
 * confirmation AlertDialog activity with request code 4 and records the target user name on the
 * group details activity for the result.
 */
package com.elvirio.teamgo.view.activity.message;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.elvirio.teamgo.view.activity.AlertDialog;

final class BlacklistLongClickListener implements View.OnLongClickListener {
    final ContactGridAdapter adapter;
    final String userName;

    BlacklistLongClickListener(final ContactGridAdapter adapter, final String userName) {
        this.adapter = adapter;
        this.userName = userName;
    }

    @Override
    public final boolean onLongClick(final View v) {
        // Long-pressing your own cell does nothing, and returning true consumes the press so no
        // click follows it.
        if (EMChatManager.getInstance().getCurrentUser().equals(userName)) {
            return true;
        }
        if (adapter.activity.group.getOwner().equals(EMChatManager.getInstance().getCurrentUser())) {
            // 创建者权限，可以把群成员加入黑名单
            final Intent intent = new Intent(adapter.activity.context, AlertDialog.class);
            intent.putExtra("msg", "确定加入到黑名单？");
            intent.putExtra("cancel", true);
            adapter.activity.startActivityForResult(intent, 4);
            // blacklistUserName holds the target username for the result handler. The result
            // cannot arrive before this line runs.
            adapter.activity.blacklistUserName = userName;
        }
        // Returning false lets the press also reach the cell's click listener, for owners and
        // non-owners alike.
        return false;
    }
}
