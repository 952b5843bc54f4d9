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
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        Tribe tribe = (Tribe) items.get(i);
        TribeListViewHolder tribelistviewholder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.tribe_item, null);
            tribelistviewholder = new TribeListViewHolder(this, (byte) 0);
            tribelistviewholder.titleView = (TextView) view.findViewById(R.id.title);
            tribelistviewholder.contentView = (TextView) view.findViewById(R.id.content);
            tribelistviewholder.logoView = (ImageView) view.findViewById(R.id.logo);
            tribelistviewholder.memberCountView = (TextView) view.findViewById(R.id.member_count);
            tribelistviewholder.categoryView = (TextView) view.findViewById(R.id.category_tag);
            tribelistviewholder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl);
            tribelistviewholder.clickListener = new TribeListItemClickListener(this);
            tribelistviewholder.rootLayout.setOnClickListener(tribelistviewholder.clickListener);
            tribelistviewholder.position = i;
            view.setTag(tribelistviewholder);
        } else {
            tribelistviewholder = (TribeListViewHolder) view.getTag();
        }
        tribelistviewholder.clickListener.position = i;
        if (tribe.status == 0) {
            VolleyHelper.loadImage(tribelistviewholder.logoView, (new StringBuilder()).append(tribe.logo).append("@!thumb").toString());
            tribelistviewholder.rootLayout.setVisibility(View.VISIBLE);
            tribelistviewholder.titleView.setText(tribe.name);
            tribelistviewholder.categoryView.setText(tribe.category);
            tribelistviewholder.categoryView.setBackgroundResource(((Integer) TribeListAdapter.categoryTagColors.get(tribe.category)).intValue());
            tribelistviewholder.memberCountView.setText((new StringBuilder()).append("\u6210\u5458").append(tribe.memberCount).append("\u4EBA").toString());
            tribelistviewholder.contentView.setText(tribe.content);
        } else {
            tribelistviewholder.rootLayout.setVisibility(View.GONE);
        }
        return view;
    }
}
