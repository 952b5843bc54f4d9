/*
 * Binds a list of UserInfo activity entries to list rows. getView inflates act_item only when no
 * recycled view is passed in and caches its child views in an ActivityViewHolder stored as the
 * view tag. It then fills the cover, title, optional place and date, status label, creator avatar,
 * member count and tribe name for the position. Every bind attaches new ActDetailClickListener and
 * TribeCardClickListener instances carrying that position.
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

import com.elvirio.teamgo.model.UserInfo;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.yvbqixpgh.nucblq.R;

import java.util.List;

public final class ActivityAdapter extends BaseAdapter {
	Context context;
	List<UserInfo> items;
	
	public ActivityAdapter(List items, Context context){
		this.items = items;
		this.context = context;
	}
	
	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// Every row reports id 0, so rows cannot be told apart by id.
		return 0;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		UserInfo item = items.get(position);
		ActivityViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.act_item, null);
			holder = new ActivityViewHolder(this, (byte) 0);
			
			holder.rootLayout = (LinearLayout) view.findViewById(R.id.rl);
			holder.coverView = (ImageView) view.findViewById(R.id.img_cover);
			holder.avatarView = (ImageView) view.findViewById(R.id.img_creator);
			
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.timeView = (TextView) view.findViewById(R.id.tv_time);
			holder.locationView = (TextView) view.findViewById(R.id.tv_location);

			holder.timeLayout = (LinearLayout) view.findViewById(R.id.ll_time);
			holder.locationLayout = (LinearLayout) view.findViewById(R.id.ll_location);
			holder.tribeView = (TextView) view.findViewById(R.id.tv_tribe);
			holder.memberCountView = (TextView) view.findViewById(R.id.tv_members);
			holder.statusView = (TextView) view.findViewById(R.id.tv_status);
			

			
			view.setTag(holder);
		} else {
			holder = (ActivityViewHolder) view.getTag();
		}
		
		
		// The listeners are built on each bind rather than kept in the holder, so a recycled row
		// never keeps the position of the item it showed before.
		ActDetailClickListener detailClickListener = new ActDetailClickListener(this);
		detailClickListener.position = position;
		
		holder.rootLayout.setOnClickListener(detailClickListener);
		
		TribeCardClickListener tribeClickListener = new TribeCardClickListener(this);
		tribeClickListener.position = position;
		holder.tribeView.setOnClickListener(tribeClickListener);
		// 活动封面
		VolleyHelper.loadImage(holder.coverView, item.image);
		// 标题
		holder.titleView.setText(item.title);
		
		// 地点
		if (!item.place.isEmpty()) {
			// An empty place hides the whole location block instead of showing a blank label. Both
			// branches set visibility because a recycled row may carry the other state.
			holder.locationView.setText(item.place);	
			holder.locationLayout.setVisibility(View.VISIBLE);
		} else {
			holder.locationLayout.setVisibility(View.GONE);
		}
		// 时间
		if (!item.date.isEmpty()) {
			holder.timeView.setText(item.date);
			holder.timeLayout.setVisibility(View.VISIBLE);
		} else {
			holder.timeLayout.setVisibility(View.GONE);
		}
		// Only status 1 shows the status label; any other value hides it, even if the recycled row
		// showed it before.
		if (item.status == 1) {
			holder.statusView.setVisibility(View.VISIBLE);
		} else {
			holder.statusView.setVisibility(View.GONE);
		}
		VolleyHelper.loadImage(holder.avatarView, item.user.avatar + "@!thumb");
		// Example: memberCount 3 with memberLimit 0 shows "人数3/不限" (members 3/unlimited); with
		// memberLimit 10 it shows "人数3/10".
		holder.memberCountView.setText("人数" + item.memberCount + "/" + (item.memberLimit == 0 ? "不限" : item.memberLimit));
		holder.tribeView.setText(item.tribe.name);
		return view;
	}

}
