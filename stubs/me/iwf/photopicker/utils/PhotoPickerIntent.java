// Stand-in for the photo picker's PhotoPickerIntent (me.iwf.photopicker, early "extends Intent"
// form). The app calls its setters by their shrunk names: a(int) is setPhotoCount, a() and b() are
// setShowCamera(true) and setShowGif(true) with the argument folded away.
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    // setPhotoCount
    public void a(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    // setShowCamera(true): the stand-in picker has no camera tile, so there is nothing to set.
    public void a() {
    }

    // setShowGif(true)
    public void b() {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, true);
    }
}
