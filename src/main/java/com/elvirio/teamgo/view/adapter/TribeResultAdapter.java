/*
 * Lists tribe search results, one tribe_item row per Tribe in items. getView recycles rows through
 * a TribeListViewHolder tag and repoints its TribeListItemClickListener at the current position,
 * so a tap opens the tribe the row now shows. Only tribes with status 0 are filled in; the others
 * keep their row but hide its content.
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
import com.elvirio.teamgo.model.Tribe;
import com.elvirio.teamgo.utils.VolleyHelper;

import java.util.List;

public final class TribeResultAdapter extends BaseAdapter {
    Context context;
    List items;

    public TribeResultAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        Tribe tribe = (Tribe) items.get(position);
        TribeListViewHolder holder;
        // A null view means there is no row to recycle, so the child views and the click listener
        // are found and built once here and kept in the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.tribe_item, null);
            holder = new TribeListViewHolder(this, (byte) 0);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.contentView = (TextView) view.findViewById(R.id.content);
            holder.logoView = (ImageView) view.findViewById(R.id.logo);
            holder.memberCountView = (TextView) view.findViewById(R.id.member_count);
            holder.categoryView = (TextView) view.findViewById(R.id.category_tag);
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl);
            holder.clickListener = new TribeListItemClickListener(this);
            holder.rootLayout.setOnClickListener(holder.clickListener);
            // Records only the position at creation; the listener's position below is the one
            // updated on every bind.
            holder.position = position;
            view.setTag(holder);
        } else {
            holder = (TribeListViewHolder) view.getTag();
        }
        holder.clickListener.position = position;
        // A recycled row may have been hidden for a nonzero status, so this branch sets VISIBLE
        // again.
        if (tribe.status == 0) {
            VolleyHelper.loadImage(holder.logoView, (new StringBuilder()).append(tribe.logo).append("@!thumb").toString());
            holder.rootLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(tribe.name);
            holder.categoryView.setText(tribe.category);
            // The tag background is looked up by category and unboxed, so every category shown
            // must map to an Integer resource.
            holder.categoryView.setBackgroundResource(((Integer) TribeListAdapter.categoryTagColors.get(tribe.category)).intValue());
            holder.memberCountView.setText((new StringBuilder()).append("\u6210\u5458").append(tribe.memberCount).append("\u4EBA").toString());
            holder.contentView.setText(tribe.content);
        } else {
            // The item stays in the count: 3 tribes with one nonzero status still give getCount 3,
            // with one row collapsed.
            holder.rootLayout.setVisibility(View.GONE);
        }
        return view;
    }
}
