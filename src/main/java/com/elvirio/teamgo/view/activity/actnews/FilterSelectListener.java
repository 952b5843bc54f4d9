/*
 * Callback that the feed popup calls with the chosen filter's label and its index.
 */
package com.elvirio.teamgo.view.activity.actnews;

public interface FilterSelectListener {
    public abstract void select(String filter, int index);
}
