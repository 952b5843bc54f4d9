package com.elvirio.teamgo.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.s;

public final class ImageLruCache implements s {

    private LruCache cache;

    /**
     * cacheSize is a byte budget, because BitmapLruCache weighs entries by getByteCount.
     */
    public ImageLruCache(int cacheSize) {
        cache = new BitmapLruCache(this, cacheSize);
    }

    @Override
    public final Bitmap a(String url) {
        // Returns null on a miss. The url string is the key exactly as given.
        return (Bitmap) cache.get(url);
    }

    @Override
    public final void a(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
