/*
 * Lets a tap anywhere on a contact row flip that row's checkbox; the toggle fires the checkbox's
 * own change listener, such as the one ContactSelectAdapter installs.
 */
package com.elvirio.teamgo.view.activity.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.yvbqixpgh.nucblq.R;

final class CheckBoxItemClickListener implements AdapterView.OnItemClickListener {
    final GroupPickContactsActivity activity;

    CheckBoxItemClickListener(final GroupPickContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        checkBox.toggle();
    }
}
