/*
 * Tap handling for the full-size image viewer. A double tap below medium scale zooms to medium
 * around the tap point, any other double tap returns to minimum scale, and a single tap closes the
 * viewer.
 */
package com.elvirio.teamgo.view.activity.message;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class ShowBigImageGestureListener implements GestureDetector.OnDoubleTapListener {
    final ShowBigImage showBigImage;

    ShowBigImageGestureListener(ShowBigImage showBigImage) {
        this.showBigImage = showBigImage;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        try {
            float scale = showBigImage.imageView.getScale();
            float x = event.getX();
            float y = event.getY();
            // For example, if medium were 2.0, a double tap at scale 1.0 zooms in, and one at 2.0
            // or above zooms back out to minimum.
            if (scale < showBigImage.imageView.getMediumScale()) {
                showBigImage.imageView.setScale(showBigImage.imageView.getMediumScale(), x, y, true);
                return true;
            } else {
                showBigImage.imageView.setScale(showBigImage.imageView.getMinimumScale(), x, y, true);
                return true;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // An out-of-bounds error from the zoom call is swallowed, and the tap is still
            // reported as handled.
            return true;
        }
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        ((Activity) showBigImage.context).finish();
        return false;
    }
}
