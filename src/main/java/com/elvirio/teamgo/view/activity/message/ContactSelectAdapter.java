/*
 * Adds a checkbox to each contacts row for picking group members and keeps the picks in a boolean
 * array indexed by position. The parent ContactsAdapter builds the row; this class then grays the
 * checkbox for existing members, attaches a fresh CheckedChangeListener and restores the stored
 * state.
 */
package com.elvirio.teamgo.view.activity.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.view.adapter.ContactsAdapter;
import com.yvbqixpgh.nucblq.R;

import java.util.List;

final class ContactSelectAdapter extends ContactsAdapter {
    /**
     * One flag per row position, sized from the list given to the constructor.
     */
    boolean[] checked;
    final GroupPickContactsActivity activity;

    public ContactSelectAdapter(final GroupPickContactsActivity activity, final Context context, final List<UserModel> objects) {
        super(context, R.layout.row_contact_with_checkbox, objects);
        this.activity = activity;
        checked = new boolean[objects.size()];
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final View view = super.getView(position, convertView, parent);
        final String username = getContact(position).getUsername();
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        final RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl);
        rl.setOnClickListener(null);
        if (activity.existingMembers != null && activity.existingMembers.contains(username)) {
            checkBox.setButtonDrawable(R.drawable.checkbox_bg_gray_selector);
        } else {
            checkBox.setButtonDrawable(R.drawable.checkbox_bg_selector);
        }

        if (checkBox != null) {
            // The listener is replaced before setChecked. Otherwise a recycled row's old listener
            // would fire for its old position and overwrite that position's flag.
            checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, username, checkBox, position));

            if (activity.existingMembers.contains(username)) {
                checkBox.setChecked(true);
                checked[position] = true;
            } else {
                checkBox.setChecked(checked[position]);
            }
        }
        return view;
    }

}
