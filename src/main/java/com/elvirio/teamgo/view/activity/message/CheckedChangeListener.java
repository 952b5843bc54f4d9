/*
 * Keeps ContactSelectAdapter's checked array in step with one row's checkbox. Existing group
 * members are forced to stay checked, and in the activity's pick mode checking a row clears every
 * other entry.
 */
package com.elvirio.teamgo.view.activity.message;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ContactSelectAdapter adapter;
    final String userName;
    final CheckBox checkBox;
    final int position;

    CheckedChangeListener(final ContactSelectAdapter adapter, final String userName, final CheckBox checkBox, final int position) {
        this.adapter = adapter;
        this.userName = userName;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        // An existing member cannot be unchecked: the box is re-checked and the stored value is
        // forced to true.
        if (adapter.activity.existingMembers.contains(userName)) {
            checkBox.setChecked(true);
            isChecked = true;
        }
        adapter.checked[position] = isChecked;
        if (adapter.activity.pickMode && isChecked) {
            for (int i = 0; i < adapter.checked.length; i++) {
                if (i != position) {
                    adapter.checked[i] = false;
                }
            }
            // Refreshes the list so the rows cleared above redraw unchecked.
            adapter.activity.adapter.notifyDataSetChanged();
        }
    }
}
