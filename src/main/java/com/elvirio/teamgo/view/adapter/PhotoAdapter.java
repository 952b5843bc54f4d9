/*
 * Shows a grid of photo paths. A null entry stands for the add-photo slot: it draws
 * choose_file_button_bg and gets ChoosePicListener. Other entries load a thumbnail and get
 * PhotoClickListener. Both listeners receive this adapter and the row position, and
 * ChoosePicListener casts the adapter's context to CreateProfileActivity.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elvirio.teamgo.utils.VolleyHelper;
import com.yvbqixpgh.nucblq.R;

import java.util.List;

public final class PhotoAdapter extends BaseAdapter  {

	private List paths;
	private boolean enabled;
	Context context;

	public PhotoAdapter(List items, Context context) 
	{
        paths = items;
        enabled = true;
        this.context = context;
	}

	public final int getCount() {
		return paths.size();
	}

	public final Object getItem(int position) {
		return paths.get(position);
	}

	public final long getItemId(int position) {
		// Every row reports id 0, so rows cannot be told apart by id.
		return 0;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		String path = (String) paths.get(position);
		PhotoViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.photo, null);
			holder = new PhotoViewHolder(this);
			holder.photo = (ImageView) view.findViewById(R.id.photo);
			holder.photo.setLongClickable(true);
			view.setTag(holder);
		} else {
			holder = (PhotoViewHolder) view.getTag();
		}
		// The click listener is replaced on every bind, because a recycled view may switch between
		// the add-photo slot and a real photo.
		if (path == null) {
			holder.photo.setImageResource(R.drawable.choose_file_button_bg);
			ChoosePicListener listener = new ChoosePicListener(this);
            listener.position = position;
            holder.photo.setOnClickListener(listener);
		} else {
			// The "@!thumb" suffix is appended to the stored path before loading, as the other
			// adapters do with their image URLs.
			VolleyHelper.loadImage(holder.photo, path + "@!thumb");
			
			PhotoClickListener listener = new PhotoClickListener(this);
            listener.position = position;
            holder.photo.setOnClickListener(listener);
		}
		return view;
	}

}
