package com.elvirio.teamgo.widget;

import android.content.Context;

/**
 * Colours of the pull-to-refresh row that ZrcListView draws at its top.
 */
public class SimpleHeader {
    public int backgroundColor;
    public int textColor;

    public SimpleHeader(Context context) {
    }
}
