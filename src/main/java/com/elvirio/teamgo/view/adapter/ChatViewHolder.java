/*
 * Holds the widget references of one chat row, so a row can be updated without looking its views
 * up again. The send callbacks and timer tasks in this package read progressBar, percentText and
 * failImage from it, and all fields are package-private and set from outside.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ChatViewHolder {
    ImageView avatarImage;
    ImageView imageView;
    ImageView failImage;
    ImageView thumbnailView;
    ImageView iconView;
    LinearLayout leftLayout;
    LinearLayout rightLayout;
    LinearLayout bottomLayout;
    RelativeLayout container;
    ProgressBar progressBar;
    TextView titleText;
    TextView subtitleText;
    TextView timeText;
    TextView contentText;
    TextView sizeText;
    TextView detailText;
    TextView percentText;
    TextView statusText;
    TextView nameText;
    TextView nickText;
}
