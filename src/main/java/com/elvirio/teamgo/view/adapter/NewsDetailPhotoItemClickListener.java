/*
 * Handles a tap on a photo cell by opening the photo wall with the full URL list, starting at the
 * tapped cell's index. photoUrls must be set before the first tap, which NewsDetailAdapter does
 * right after creating the listener.
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elvirio.teamgo.view.activity.PhotowallActivity;

import java.util.ArrayList;

public final class NewsDetailPhotoItemClickListener implements AdapterView.OnItemClickListener
{

  ArrayList photoUrls;
  final NewsDetailAdapter adapter;

  public NewsDetailPhotoItemClickListener(NewsDetailAdapter adapter)
  {
    super();
    this.adapter = adapter;
  }

  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    Bundle bundle = new Bundle();
    // The cell index equals the list index because the grid adapter was given the same list.
    bundle.putInt("page", position);
    bundle.putStringArrayList("photo_list", photoUrls);
    Intent intent = new Intent();
    intent.setClass(adapter.context, PhotowallActivity.class);
    intent.putExtras(bundle);
    adapter.context.startActivity(intent);
  }
}
