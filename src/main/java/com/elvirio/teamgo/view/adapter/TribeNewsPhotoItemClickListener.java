/*
 * Opens PhotowallActivity at the tapped photo, passing the grid position as page and the whole
 * photoList as photo_list. On each bind with images, TribeNewsAdapter points photoList at the same
 * list the grid displays, so position indexes that list directly.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elvirio.teamgo.view.activity.PhotowallActivity;

import java.util.ArrayList;

public final class TribeNewsPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final TribeNewsAdapter adapter;
    ArrayList photoList;

    public TribeNewsPhotoItemClickListener(TribeNewsAdapter mAdapter) {
        adapter = mAdapter;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("page", position);
        bundle.putStringArrayList("photo_list", photoList);
        Intent intent = new Intent();
        intent.setClass(adapter.context, PhotowallActivity.class);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
