/*
 * Handles taps on the "plus" cell of the member grid by launching GroupPickContactsActivity for
 * the current group id, so the picker's result returns to the grid's activity with request code 0.
 */
package com.elvirio.teamgo.view.activity.message;

import android.content.Intent;
import android.view.View;

final class AddMemberClickListener implements View.OnClickListener {
    final ContactGridAdapter adapter;

    AddMemberClickListener(final ContactGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent(adapter.activity.context, GroupPickContactsActivity.class)
                .putExtra("groupId", adapter.activity.groupId);
        adapter.activity.startActivityForResult(intent, 0);
    }
}
