/*
 * Supplies square thumbnail cells for the photo grid inside a feed item, built from a list of URL
 * strings. A single photo is drawn at 168dp and several at 84dp each, and every cell loads its URL
 * with "@!thumb" appended.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elvirio.teamgo.utils.DensityUtils;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.yvbqixpgh.nucblq.R;

import java.util.List;

public final class PhotoGridAdapter extends BaseAdapter {

    private List photoList;
    private Context context;

    private int singleImageSize;
    private int multiImageSize;

    public PhotoGridAdapter(List photoList, Context context) {
        this.photoList = photoList;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return photoList.size();
    }

    @Override
    public final Object getItem(int position) {
        return photoList.get(position);
    }

    @Override
    public final long getItemId(int id) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position,
            View convertView,
            ViewGroup parent) {
        PhotoGridViewHolder holder = null;

        // A new cell is inflated only when no recycled view is offered; otherwise the holder saved
        // in the recycled view's tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.image_item, null);

            holder = new PhotoGridViewHolder(this, (byte) 0);
            holder.imageView = (ImageView)convertView.findViewById(R.id.image);

            convertView.setTag(holder);
        } else {
            holder = (PhotoGridViewHolder)convertView.getTag();
        }

        String url = (String)photoList.get(position);

        // Both sizes are recomputed from the fixed dp values on every getView call.
        singleImageSize = DensityUtils.dpToPx(context, 168.0F);
        multiImageSize = DensityUtils.dpToPx(context, 84.0F);

        AbsListView.LayoutParams params = null;
        // Example: a list of 1 URL gives one 168dp cell, and a list of 3 gives three 84dp cells;
        // the size is set on the image view as AbsListView params.
        if (getCount() == 1) {
            params = new AbsListView.LayoutParams(singleImageSize, singleImageSize);
        } else {
            params = new AbsListView.LayoutParams(multiImageSize, multiImageSize);
        }

        holder.imageView.setLayoutParams(params);
        VolleyHelper.loadImage(holder.imageView, url+"@!thumb");
        return convertView;
    }

}
