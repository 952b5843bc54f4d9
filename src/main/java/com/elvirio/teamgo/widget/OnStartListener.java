package com.elvirio.teamgo.widget;

/**
 * Called by ZrcListView when a refresh or a load-more starts.
 */
public interface OnStartListener {
    void onStart();
}
