package com.elvirio.teamgo.widget;

import android.support.v4.app.Fragment;

/**
 * A tab of MyFragmentTabHost: its tag, the class of its page and the page once made.
 */
public class TabInfo {
    public final String tag;
    public final Class<?> fragmentClass;
    public Fragment fragment;

    public TabInfo(String tag, Class<?> fragmentClass) {
        this.tag = tag;
        this.fragmentClass = fragmentClass;
    }
}
