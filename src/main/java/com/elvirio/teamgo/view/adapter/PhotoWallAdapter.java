package com.elvirio.teamgo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elvirio.teamgo.model.TextPair;
import com.elvirio.teamgo.utils.VolleyHelper;
import com.yvbqixpgh.nucblq.R;

import java.util.List;

/**
 * Thumbnail grid where each item is a TextPair whose url holds the image URL. Any other item
 * type throws ClassCastException in getView.
 */
public final class PhotoWallAdapter extends BaseAdapter {

    private List photos;
    Context context;

    public PhotoWallAdapter(List photos, Context context) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return photos.size();
    }

    @Override
    public final Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * Views are reused through their tag, so only newly inflated views get a holder.
     */
    @Override
    public final View getView(int position,
            View convertView,
            ViewGroup container) {
        TextPair photo = (TextPair) photos.get(position);
        PhotoWallViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo, null);
            holder = new PhotoWallViewHolder(this);

            holder.imageView = (ImageView)convertView.findViewById(R.id.photo);
            convertView.setTag(holder);
        } else {
            holder = (PhotoWallViewHolder)convertView.getTag();
        }

        // "@!thumb" is appended, so url must be a URL without that suffix.
        VolleyHelper.loadImage(holder.imageView, photo.url+"@!thumb");
        return convertView;
    }

}
