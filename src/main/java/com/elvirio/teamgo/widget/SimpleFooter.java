package com.elvirio.teamgo.widget;

import android.content.Context;

/**
 * Colour of the load-more row that ZrcListView draws at its bottom.
 */
public class SimpleFooter {
    public int textColor;

    public SimpleFooter(Context context) {
    }
}
