package com.elvirio.teamgo.utils;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.yvbqixpgh.nucblq.R;

/**
 * All state is static and only the constructor fills it, so the getters return null until one
 * instance has been built.
 */
public final class VolleyHelper {
    // Public variables
    public static RequestQueue requestQueue = null;
    public static ImageLoader imageLoader = null;
    public static ImageLoader.ImageCache imageCache = null;

    // Private variables
    private static VolleyHelper instance = null;

    // Get the shared image cache
    public static ImageLoader.ImageCache getImageCache() {
        return VolleyHelper.imageCache;
    }

    /**
     * pic_default is shown while loading and on error. Volley's image cache is keyed by URL and
     * size, so cached images are reused.
     */
    public static void loadImage(final ImageView imageView, String url) {
        ImageLoader.ImageListener imageListener =
                ImageLoader.getImageListener(imageView,
                        R.drawable.pic_default,
                        R.drawable.pic_default);
        // Replaces the shared loader on each call, but always over the same queue and cache.
        VolleyHelper.imageLoader = new ImageLoader(VolleyHelper.requestQueue, imageCache);
        // Limits the decoded image to at most 4096 by 4096 pixels.
        VolleyHelper.imageLoader.get(url, imageListener, 4096, 4096);
    }

    // With the system property teamgo.server (e.g. http://127.0.0.1:8765) set, a URL keeps its path
    // and query but takes that scheme and host; without it the URL stays as written.
    public static String rewriteUrl(String url) {
        String server = System.getProperty("teamgo.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    public static RequestQueue getRequestQueue() {
        return VolleyHelper.requestQueue;
    }

    // Set up the shared request queue, image cache and image loader
    public VolleyHelper(Context context, int size) {
        VolleyHelper.requestQueue = Volley.newRequestQueue(context, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String url) {
                return VolleyHelper.rewriteUrl(url);
            }
        }));
        VolleyHelper.imageCache = new ImageLruCache(size);
        VolleyHelper.imageLoader =
                new ImageLoader(VolleyHelper.requestQueue, VolleyHelper.imageCache);
        VolleyHelper.instance = this;
    }
}
