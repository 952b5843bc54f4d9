/*
 * Long-press handler on the big image that opens the photo wall context menu activity for a
 * result.
 */
package com.elvirio.teamgo.view.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvirio.teamgo.view.activity.PhotowallContextMenu;

/**
 * 图片长按事件
 */
final class ShowBigImageLongClickListener implements View.OnLongClickListener {
    final ShowBigImage showBigImage;

    ShowBigImageLongClickListener(ShowBigImage showBigImage) {
        this.showBigImage = showBigImage;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intent intent = new Intent();
        intent.setClass(showBigImage.context, PhotowallContextMenu.class);
        ((Activity) showBigImage.context).startActivityForResult(intent, 17);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
