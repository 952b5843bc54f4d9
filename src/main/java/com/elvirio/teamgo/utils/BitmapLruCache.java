/*
 * LruCache for ImageLruCache measured in bytes: each entry counts its bitmap's byte count, so the
 * constructor size is a byte budget.
 */
package com.elvirio.teamgo.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

final class BitmapLruCache extends LruCache {
    final ImageLruCache owner;

    BitmapLruCache(ImageLruCache owner, int size) {
        super(size);
        this.owner = owner;
    }

    @Override
    protected final int sizeOf(Object url, Object bitmap) {
        return ((Bitmap) bitmap).getByteCount();
    }
}
