/*
 * Caches the image view of one photo-wall cell, kept in the cell's tag for reuse.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;

public final class PhotoWallViewHolder {
    public PhotoWallViewHolder(PhotoWallAdapter adapter) {
        this.adapter = adapter;
    }
    final PhotoWallAdapter adapter;
    ImageView imageView;
}
