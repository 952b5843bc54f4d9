/*
 * Adds an uploaded photo to CreateNewsFragment's selection and rebuilds the image grid from it, on
 * the UI thread.
 */
package com.elvirio.teamgo.view.activity.actnews;

import com.elvirio.teamgo.view.adapter.IconAdapter;

import java.util.Collections;

final class UploadedPhotoAdder implements Runnable {
    UploadedPhotoAdder(UploadCallback callback, String rspUrl) {
        this.callback = callback;
        this.picUrl = rspUrl;
    }
    
    public final void run() {
        // The returned path is appended to a fixed picture host; a null path becomes the text
        // "null".
        String url = "http://pic.eventapp.example/".concat(String.valueOf(picUrl));
        callback.fragment.selectedImages.add(url);
        // Sorting by URL string means the grid order does not follow the upload order.
        Collections.sort(callback.fragment.selectedImages);
        callback.fragment.imageList.clear();
        callback.fragment.imageList.addAll(callback.fragment.selectedImages);
        // null marks the cell for adding another photo
        if(callback.fragment.selectedImages.size() < 9) {
            callback.fragment.imageList.add(null);
        }
        callback.fragment.imageAdapter = new IconAdapter(callback.fragment.imageList, callback.fragment.context);
        callback.fragment.imageGridView.setAdapter(callback.fragment.imageAdapter);
    }
    
    final UploadCallback callback;
    final String picUrl;
}
