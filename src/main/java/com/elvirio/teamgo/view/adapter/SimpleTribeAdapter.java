/*
 * Shows Tribe objects in mytribe_item rows without click handling or role headers: every row gets
 * the logo thumbnail, name, category tag with its mapped background, and content. Inflated rows
 * are reused through a SimpleTribeViewHolder kept as the view's tag, and the category background
 * comes from the shared static categoryTagColors map.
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
public final class SimpleTribeAdapter extends BaseAdapter {
    private Context context;
    private List tribes;
    
    /**
     * Static, so one map is shared by all instances; keys are category names and values are
     * drawable ids.
     */
    public static HashMap categoryTagColors = new SimpleCategoryTagMap();

    public SimpleTribeAdapter(Context context, List tribes) {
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
        // Every row reports the constant id 0.
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        Tribe tribe = (Tribe) tribes.get(position);
        SimpleTribeViewHolder holder;
        // Only a new row is inflated and has its children looked up; a recycled row returns its
        // holder from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.mytribe_item, null);
            holder = new SimpleTribeViewHolder(this, (byte) 0);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.contentView = (TextView) view.findViewById(R.id.content);
            holder.headerView = (TextView) view.findViewById(R.id.header);
            holder.logoView = (ImageView) view.findViewById(R.id.logo);
            holder.categoryTagView = (TextView) view.findViewById(R.id.category_tag);
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl);
            // Recorded only when the row is first inflated, so after recycling it no longer
            // matches the position being bound.
            holder.position = position;
            
            view.setTag(holder);
        } else {
            holder = (SimpleTribeViewHolder) view.getTag();
        }
        
        VolleyHelper.loadImage(holder.logoView, tribe.logo + "@!thumb");
        // The layout's header view is unused here; hiding it and showing the root layout on each
        // bind keeps a reused row in the normal item state.
        holder.headerView.setVisibility(View.GONE);
        holder.rootLayout.setVisibility(View.VISIBLE);
        holder.titleView.setText(tribe.name);
        holder.categoryTagView.setText(tribe.category);

        // The looked-up value is unboxed, so tribe.category must be a key of the map; an unknown
        // or null category throws NullPointerException.
        holder.categoryTagView.setBackgroundResource((Integer) SimpleTribeAdapter.categoryTagColors.get(tribe.category));
        holder.contentView.setText(tribe.content);
        return view;
    }
}
