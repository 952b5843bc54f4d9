/*
 * Renders a flat list of UserModel entries, each of which is either a section header or a member
 * row depending on its count field. Rows are recycled through a MemberViewHolder stored as the
 * view tag. Each holder owns one MemberItemClickListener whose position is refreshed on bind, so a
 * tap opens the profile of the member the row currently shows.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yvbqixpgh.nucblq.R;
import com.elvirio.teamgo.model.UserModel;
import com.elvirio.teamgo.utils.VolleyHelper;

import java.util.List;

public final class MemberListAdapter extends BaseAdapter {
    Context context;
    List members;

    public MemberListAdapter(List members, Context context) {
        this.members = members;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return members.size();
    }

    @Override
    public final Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        MemberViewHolder holder;
        // A newly inflated view gets its child lookups and click listener once; a recycled view
        // takes them back from its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.member_list_item, null);
            holder = new MemberViewHolder(this, (byte) 0);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.schoolView = (TextView) view.findViewById(R.id.school);
            holder.signatureView = (TextView) view.findViewById(R.id.signature);
            holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
            holder.genderView = (ImageView) view.findViewById(R.id.gender);
            holder.splitTitleView = (TextView) view.findViewById(R.id.split_title);
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl);
            holder.clickListener = new MemberItemClickListener(this);
            holder.rootLayout.setOnClickListener(holder.clickListener);
            view.setTag(holder);
        } else {
            holder = (MemberViewHolder) view.getTag();
        }
        UserModel member = (UserModel) members.get(position);
        // a negative count marks a member row, otherwise the row is a section header
        if (member.count < 0) {
            holder.splitTitleView.setVisibility(View.GONE);
            holder.rootLayout.setVisibility(View.VISIBLE);
            // Only member rows refresh the listener position. Header rows hide the clickable
            // layout, so their stale position is never used.
            holder.clickListener.position = position;
            VolleyHelper.loadImage(holder.avatarView, (new StringBuilder()).append(member.avatar).append("@!thumb").toString());
            holder.nameView.setText(member.getNick());
            // A schoolCheck of 1 shows the school; any other value shows a fixed label instead.
            if (member.schoolCheck == 1) {
                holder.schoolView.setText(member.school);
            } else {
                holder.schoolView.setText("\u672A\u8BA4\u8BC1");
            }
            // The empty string clears text left over from a recycled row.
            if (member.signature == null) {
                holder.signatureView.setText("");
            } else {
                holder.signatureView.setText(member.signature);
            }
            // The gender must be non-null. The fixed string picks one icon, and every other value
            // picks the other.
            if (member.gender.equals("\u7537")) {
                holder.genderView.setImageResource(R.drawable.a_26);
            } else {
                holder.genderView.setImageResource(R.drawable.a_38);
            }
        } else {
            holder.rootLayout.setVisibility(View.GONE);
            holder.splitTitleView.setVisibility(View.VISIBLE);
            // A header with name "Admins" and count 3 reads "Admins (3)".
            holder.splitTitleView.setText((new StringBuilder()).append(member.name).append(" (").append(member.count).append(")").toString());
        }
        return view;
    }
}
