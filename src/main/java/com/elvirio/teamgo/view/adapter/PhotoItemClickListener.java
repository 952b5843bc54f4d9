/*
 * Opens the photo wall at the tapped grid cell, passing the cell position as the starting page and
 * the row's photo URL list.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elvirio.teamgo.view.activity.PhotowallActivity;

import java.util.ArrayList;

public final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * photoList must be set to the bound row's URLs before a tap, since the page index only has
     * meaning within that list.
     */
    ArrayList photoList;
    final NewsFeedAdapter adapter;

    public PhotoItemClickListener(NewsFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("page", position);
        bundle.putStringArrayList("photo_list", photoList);

        Intent intent = new Intent();
        intent.setClass(adapter.context, PhotowallActivity.class);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }

}
