/*
 * Turns each item into a cell of the photo layout: null gives the add button tagged null, and a
 * URL gives its thumbnail tagged with its position. The adapter is its own click listener, and
 * onClick reads the tag to tell the two apart.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elvirio.teamgo.utils.VolleyHelper;
import com.elvirio.teamgo.view.activity.PicContextMenu;
import com.elvirio.teamgo.view.activity.actnews.CreateActNewsActivity;
import com.elvirio.teamgo.view.activity.actnews.CreateNewsActivity;
import com.yvbqixpgh.nucblq.R;

import java.util.List;

/**
 * Grid of uploaded photo URLs for a news post. A null item is the add cell, which opens the photo
 * picker of the screen showing the grid; on the news editor a tap on a photo offers to remove it.
 */
public final class IconAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Holds String URLs and null add-cell entries.
	 */
	private List urls;
	private Context context;

	public IconAdapter(List items, Context context) {
		urls = items;
		this.context = context;
	}

	public final int getCount() {
		return urls.size();
	}

	public final Object getItem(int position) {
		return urls.get(position);
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		String url = (String) urls.get(position);
		IconHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.photo, null);
			holder = new IconHolder(this, (byte) 0);
			holder.icon = (ImageView) view.findViewById(R.id.photo);
			view.setTag(holder);
		} else {
			holder = (IconHolder) view.getTag();
		}
		if (url == null) {
			holder.icon.setImageResource(R.drawable.choose_file_button_bg);
			// Clears a position tag that a recycled photo cell may still carry, which onClick
			// would otherwise read as a photo.
			holder.icon.setTag(null);
			holder.icon.setOnClickListener(this);
		} else {
			VolleyHelper.loadImage(holder.icon, url + "@!thumb");
			holder.icon.setTag(position);
			// Off the news editor the listener is set to null, so a recycled add cell's listener
			// does not stay on a photo.
			holder.icon.setOnClickListener(context instanceof CreateNewsActivity ? this : null);
		}
		return view;
	}

	@Override
	public final void onClick(View view) {
		// Only photo cells carry a tag, and they only get this listener on CreateNewsActivity, so
		// the cast holds; the position is stored before the menu opens with request code 15.
		if (view.getTag() != null) {
			((CreateNewsActivity) context).selectedPosition = (Integer) view.getTag();
			((CreateNewsActivity) context).startActivityForResult(new Intent(context, PicContextMenu.class), 15);
		} else if (context instanceof CreateNewsActivity)
			((CreateNewsActivity) context).choose_pic(view);
		else
			((CreateActNewsActivity) context).choose_pic(view);
	}
}
