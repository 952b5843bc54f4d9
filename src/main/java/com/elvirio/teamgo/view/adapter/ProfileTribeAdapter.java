/*
 * Lists the tribes shown on a profile; each row shows the tribe's name and logo thumbnail and
 * opens tribe detail when tapped. Each getView call inflates a new row, holder and click listener
 * and ignores convertView.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.yvbqixpgh.nucblq.R;

import java.util.List;

public final class ProfileTribeAdapter extends BaseAdapter {
    List tribes;
    Context context;

    public ProfileTribeAdapter(List tribes, Context context) {
        this.tribes = tribes;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return tribes.size();
    }

    @Override
    public final Object getItem(int position) {
        return tribes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position,
            View convertView,
            ViewGroup container) {
        // convertView is replaced unconditionally, so each call inflates the row and looks up its
        // views afresh.
        convertView = LayoutInflater.from(context)
                .inflate(R.layout.profile_tribeitem, null);
        ProfileTribeViewHolder holder = new ProfileTribeViewHolder(this);

        holder.container = (LinearLayout)convertView.findViewById(R.id.frame);
        holder.clickListener = new ProfileTribeClickListener(this);
        holder.container.setOnClickListener(holder.clickListener);
        holder.logoView = (ImageView)convertView.findViewById(R.id.logo);
        holder.titleView = (TextView)convertView.findViewById(R.id.title);

        // Items must be Tribe objects; any other type throws ClassCastException here.
        Tribe tribe = (Tribe) tribes.get(position);

        holder.titleView.setText(tribe.name);
        VolleyHelper.loadImage(holder.logoView, tribe.logo+"@!thumb");
        // The listener reads position only when tapped, so setting it after the listener is
        // attached still works.
        holder.clickListener.position = position;
        return convertView;
    }

}
