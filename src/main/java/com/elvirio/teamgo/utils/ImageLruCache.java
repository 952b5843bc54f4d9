/*
 * Adapts an in-memory LruCache to Volley's ImageLoader.ImageCache, keyed by the string Volley
 * supplies; BitmapLruCache bounds it by total bitmap bytes, so cacheSize is a byte count.
 */
package com.elvirio.teamgo.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public final class ImageLruCache implements ImageLoader.ImageCache {

    private LruCache cache;

    public ImageLruCache(int cacheSize) {
        cache = new BitmapLruCache(this, cacheSize);
    }

    @Override
    public final Bitmap getBitmap(String url) {
        return (Bitmap) cache.get(url);
    }

    @Override
    public final void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
