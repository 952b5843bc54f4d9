/*
 * Lists a user's tribes in mytribe_item rows, where each Tribe's role picks the row type: role 0
 * is a normal tribe row, and roles 1 and 2 turn the row into a section header with a count. Rows
 * are reused through a TribeViewHolder stored as the view tag, and each holder owns one
 * TribeItemClickListener on its root layout whose position is reset on every bind, so a click
 * opens the tribe now shown. context and tribes are package-visible because that listener reads
 * them.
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

import java.util.HashMap;
import java.util.List;

/**
 * position 开始都是从0开始的
 */
public final class TribeListAdapter extends BaseAdapter {
    Context context;
    List tribes;
    
    /**
     * Static map shared by every instance, from category name to tag background drawable.
     */
    public static HashMap categoryTagColors = new CategoryTagMap();

    public TribeListAdapter(Context context, List tribes) {
        this.context = context;
        this.tribes = tribes;
    }

    @Override
    public final int getCount() {
        return tribes.size();
    }

    @Override
    public final Object getItem(int index) {
        return tribes.get(index);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        Tribe tribe = (Tribe) tribes.get(position);
        TribeViewHolder holder;
        // New rows are inflated and get a holder and a listener once; recycled rows fetch the
        // holder from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.mytribe_item, null);
            holder = new TribeViewHolder(this, (byte) 0);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.contentView = (TextView) view.findViewById(R.id.content);
            holder.headerView = (TextView) view.findViewById(R.id.header);
            holder.logoView = (ImageView) view.findViewById(R.id.logo);
            holder.categoryTagView = (TextView) view.findViewById(R.id.category_tag);
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl);

            holder.clickListener = new TribeItemClickListener(this);

            holder.rootLayout.setOnClickListener(holder.clickListener);
            // Set only at inflation and not refreshed on reuse; clickListener.position is the one
            // kept current.
            holder.position = position;
            
            view.setTag(holder);
        } else {
            holder = (TribeViewHolder) view.getTag();
        }
        
        holder.clickListener.position = position;
        // Role 0 is a full tribe row; its category must be a key of categoryTagColors, because the
        // looked-up value is unboxed and a missing key throws NullPointerException.
        if (tribe.role == 0) {
            VolleyHelper.loadImage(holder.logoView, tribe.logo + "@!thumb");
            holder.headerView.setVisibility(View.GONE);
            holder.rootLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(tribe.name);
            holder.categoryTagView.setText(tribe.category);

            holder.categoryTagView.setBackgroundResource((Integer) TribeListAdapter.categoryTagColors.get(tribe.category));
            holder.contentView.setText(tribe.content);
        }
        // Roles 1 and 2 reuse the item layout as a header, with the header text shown and the body
        // hidden; e.g. role 1 with memberCount 3 shows "我管理的部落 (3)".
        if (tribe.role == 1) {
            holder.headerView.setText("我管理的部落 (" + tribe.memberCount + ")");
            holder.headerView.setVisibility(View.VISIBLE);
            holder.rootLayout.setVisibility(View.GONE);
        }
        // A role other than 0, 1 or 2 matches no branch, so the view keeps whatever an earlier
        // bind left in it.
        if (tribe.role == 2) {
            holder.headerView.setText("我加入的部落 (" + tribe.memberCount + ")");
            holder.headerView.setVisibility(View.VISIBLE);
            holder.rootLayout.setVisibility(View.GONE);
        }

        return view;
    }
}
