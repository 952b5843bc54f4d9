/*
 * Holds the image view of one photo-grid cell; the byte constructor only exposes the private one
 * within the package.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;

final class PhotoGridViewHolder {
    private PhotoGridViewHolder(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    PhotoGridViewHolder(PhotoGridAdapter adapter, byte unused) {
        this(adapter);
    }
    final PhotoGridAdapter adapter;
    ImageView imageView;
}
