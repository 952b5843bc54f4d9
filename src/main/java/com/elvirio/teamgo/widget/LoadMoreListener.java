package com.elvirio.teamgo.widget;

/**
 * ZrcListView start listener whose callback is named onLoad.
 */
public interface LoadMoreListener extends OnStartListener {
    void onLoad();

    @Override
    default void onStart() {
        onLoad();
    }
}
