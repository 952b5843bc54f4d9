/*
 * Long-press handler for a photo page: it records that page's URL and opens PhotowallContextMenu
 * for a result under request code 17.
 */
package com.elvirio.teamgo.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class PhotoLongClickListener implements View.OnLongClickListener {
    final PhotoPagerAdapter adapter;
    final int position;
    PhotoLongClickListener(PhotoPagerAdapter aPhotoPagerAdapter, int position)
    {
        adapter =aPhotoPagerAdapter;
        this.position=position;   
    }
    @Override
    public boolean onLongClick(View v) {
        Intent mIntent = new Intent();                    
        mIntent.setClass(adapter.context, PhotowallContextMenu.class);                    
        // This must be set before the menu starts, because PhotowallActivity reads this static URL
        // when the menu returns 18.
        PhotowallActivity.pendingPhotoUrl = (String) adapter.photos.get(position);
        ((Activity) adapter.context).startActivityForResult(mIntent, 17);
        return true;
    }
    
}
