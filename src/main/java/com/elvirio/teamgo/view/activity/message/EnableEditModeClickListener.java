/*
 * Switches the member grid into delete mode; notifying the adapter redraws every cell, which hides
 * the buttons and shows the delete badges.
 */
package com.elvirio.teamgo.view.activity.message;

import android.view.View;

final class EnableEditModeClickListener implements View.OnClickListener {
    final ContactGridAdapter adapter;

    EnableEditModeClickListener(final ContactGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View v) {  // 开启删除模式
        adapter.editMode = true;
        adapter.notifyDataSetChanged();
    }
}
