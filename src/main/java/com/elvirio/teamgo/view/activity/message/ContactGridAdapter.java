/*
 * Builds the group member grid from a list of user names, in which the entries "minus" and "plus"
 * stand for the remove and add buttons rather than users. Each getView reuses a ContactViewHolder
 * stored as the view tag and then configures the cell by kind: the two buttons hide while editMode
 * is on, and member cells show the delete badge only in editMode. Click listeners created for each
 * cell route to EnableEditModeClickListener, AddMemberClickListener, MemberClickListener and
 * BlacklistLongClickListener, which reach shared state through the activity field.
 */
package com.elvirio.teamgo.view.activity.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvirio.teamgo.utils.chat.AvatarLoader;
import com.yvbqixpgh.nucblq.R;

import java.util.List;

final class ContactGridAdapter extends ArrayAdapter<String> {
    /**
     * Delete-mode flag. EnableEditModeClickListener sets it and RemoveMemberRunnable clears it,
     * and each getView reads it to decide badge and button visibility.
     */
    public boolean editMode;
    final ChatgroupDetailsActivity activity;
    private List<String> items;
    private int layoutRes;


    public ContactGridAdapter(final ChatgroupDetailsActivity activity, final Context context, final List<String> objects) {
        super(context, R.layout.grid, objects);
        this.activity = activity;
        items = objects;
        layoutRes = R.layout.grid;
        editMode = false;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        final ContactViewHolder holder;
        // A new cell inflates the grid layout once and caches its three child views in a holder,
        // so recycled cells skip those lookups.
        if (convertView == null) {
            holder = new ContactViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.badge = (ImageView) convertView.findViewById(R.id.badge_delete);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        final LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.button_avatar);
        final String username = getItem(position);
        // The minus cell turns on delete mode when tapped. Its long-press listener is cleared
        // because a recycled view may still carry a member's.
        if (username.equals("minus")) {   // 人员删除按钮
            holder.name.setText("");
            holder.avatar.setImageResource(R.drawable.circle_minus);

            if (editMode) {
                convertView.setVisibility(View.INVISIBLE);
            } else {
                convertView.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
            }
            layout.setOnClickListener(new EnableEditModeClickListener(this));
            layout.setOnLongClickListener(null);
        } else if (username.equals("plus")) {
            holder.name.setText("");
            holder.avatar.setImageResource(R.drawable.circle_add);
            if (editMode) {
                convertView.setVisibility(View.INVISIBLE);
            } else {
                convertView.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
            }
            layout.setOnClickListener(new AddMemberClickListener(this));
            layout.setOnLongClickListener(null);
        } else { // 普通item
            // Visibility is reset to VISIBLE because a recycled view may come from a button cell
            // that was hidden in edit mode.
            convertView.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            AvatarLoader.loadName(activity.context, username, holder.name);
            AvatarLoader.loadAvatar(activity.context, username, holder.avatar);
            if (editMode) {
                convertView.findViewById(R.id.badge_delete).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.badge_delete).setVisibility(View.INVISIBLE);
            }
            layout.setOnClickListener(new MemberClickListener(this, username));
            layout.setOnLongClickListener(new BlacklistLongClickListener(this, username));
        }
        return convertView;
    }
}
