/*
 * Pager adapter for full-screen photos: each page inflates photowall_page, loads a thumbnail and
 * the full image into a zoomable PhotoView, and attaches long-press and double-tap handlers that
 * reach back to this adapter's context and list.
 */
package com.elvirio.teamgo.view.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvirio.teamgo.utils.VolleyHelper;
import com.yvbqixpgh.nucblq.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

final class PhotoPagerAdapter extends PagerAdapter {

    Context context;
    /**
     * Each element is cast to String when its page is built, so a non-string element throws there.
     */
    List photos;

    public PhotoPagerAdapter(Context context, List photoList) {
	this.context = context;
	photos = photoList;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object view) {
	container.removeView((View) view);
    }

    @Override
    public final int getCount() {
	return photos.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
	View view = LayoutInflater.from(context).inflate(
		R.layout.photowall_page, null);
	PhotoView large = (PhotoView) view.findViewById(R.id.large);
	ImageView thumb = (ImageView) view.findViewById(R.id.thumb);
	container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	// The thumbnail uses the URL plus the thumb suffix; the large view below uses the bare URL.
	VolleyHelper.loadImage(thumb, ((String) photos.get(position)) + "@!thumb");
	String url = (String) photos.get(position);
	// Both placeholder and error images are transparent, so a failed load leaves the large view
	// blank.
	com.android.volley.toolbox.ImageLoader.ImageListener listener = com.android.volley.toolbox.ImageLoader.getImageListener(large,
		R.drawable.transparent, R.drawable.transparent);
	// a fresh loader replaces the shared one before the full-size image is requested
	VolleyHelper.imageLoader = new com.android.volley.toolbox.ImageLoader(VolleyHelper.getRequestQueue(),
		VolleyHelper.getImageCache());
	// A 4096 limit on both sides makes Volley scale larger images down when decoding.
	VolleyHelper.imageLoader.get(url, listener, 4096, 4096);
	large.setMaximumScale(10);
	large.setOnLongClickListener(new PhotoLongClickListener(PhotoPagerAdapter.this, position));
	large.setOnDoubleTapListener(new PhotoDoubleTapListener(PhotoPagerAdapter.this, large));
	return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
	// instantiateItem returns the page view itself as its key, so identity comparison matches
	// them.
	return view == object;
    }

}
