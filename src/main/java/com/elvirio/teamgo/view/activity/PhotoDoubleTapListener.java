/*
 * Tap handler for one photo page: a double tap toggles zoom around the tap point, and a confirmed
 * single tap finishes the activity that hosts the pager.
 */
package com.elvirio.teamgo.view.activity;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import uk.co.senab.photoview.PhotoView;

final class PhotoDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    final PhotoPagerAdapter adapter;
    final PhotoView photoView;
    PhotoDoubleTapListener(PhotoPagerAdapter aPhotoPagerAdapter, PhotoView aPhotoView)
    {
        adapter=aPhotoPagerAdapter;
        photoView = aPhotoView;
    }
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        try {
            float scale = photoView.getScale();
            float x = e.getX();
            float y = e.getY();
            // Below medium, e.g. 1.0 against a medium of 3.0, zooms to medium; at or above it,
            // even zoomed past it, goes back to minimum.
            if (scale < photoView.getMediumScale()) {
                photoView.setScale(photoView.getMediumScale(), x, y, true);
            } else {
                photoView.setScale(photoView.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e1) {

        }
        return true;
    }
    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        ((Activity) adapter.context).finish();
        return false;
    }
    
}
