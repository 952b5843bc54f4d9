/*
 * Holds a photo ImageView together with the PhotoAdapter it belongs to.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;

final class PhotoViewHolder {
    ImageView photo;

    final PhotoAdapter adapter;

    PhotoViewHolder(PhotoAdapter adapter) {
        this.adapter = adapter;
    }
}
