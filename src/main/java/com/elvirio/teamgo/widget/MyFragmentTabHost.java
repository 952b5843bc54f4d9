/*
 * Shows one support fragment per tab in android.R.id.tabcontent. Each fragment is made on its
 * tab's first selection, then detached or reattached as the selection moves. Fragment work runs
 * only while the host is attached to a window; on attach, fragments the manager kept under the tab
 * tags are linked back. The outside listener hears each change after the switch.
 */
package com.elvirio.teamgo.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * TabHost that shows each tab's support fragment in android.R.id.tabcontent, after support-v4's
 * FragmentTabHost. Its state is public since MainActivity adds the tabs itself.
 */
public class MyFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    public final List<TabInfo> tabs = new ArrayList<TabInfo>();
    public Context context;
    public FragmentManager fragmentManager;
    public boolean attached;
    /**
     * The tab whose fragment is in the content area; doTabChanged detaches that fragment before
     * showing another.
     */
    private TabInfo lastTab;
    private TabHost.OnTabChangeListener onTabChangeListener;

    /**
     * Tab content is an empty view with no minimum size; the page itself is the fragment in
     * android.R.id.tabcontent.
     */
    public static class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context context;

        public DummyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers through super because the override below only records an outside listener;
        // calling it here would store this, and onTabChanged would then call itself without end.
        super.setOnTabChangedListener(this);
    }

    /**
     * Must run before the host is attached, as onAttachedToWindow and doTabChanged use this
     * manager and context.
     */
    public void setup(Context context, FragmentManager manager) {
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
    }

    @Override
    public void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String currentTab = getCurrentTabTag();
        // Fragments left from an earlier instance stay only for the current tab.
        FragmentTransaction ft = null;
        for (TabInfo tab : tabs) {
            tab.fragment = fragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isDetached()) {
                // Example: tabs home and msg, msg current, both fragments restored and attached:
                // home is detached, lastTab becomes msg, and doTabChanged then adds nothing.
                if (tab.tag.equals(currentTab)) {
                    lastTab = tab;
                } else {
                    if (ft == null) {
                        ft = fragmentManager.beginTransaction();
                    }
                    ft.detach(tab.fragment);
                }
            }
        }
        attached = true;
        ft = doTabChanged(currentTab, ft);
        if (ft != null) {
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // While detached, only the listener hears the change; the next attach shows whichever tab
        // is current then.
        if (attached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commit();
            }
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction doTabChanged(String tabId, FragmentTransaction ft) {
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            // No break: with duplicate tags the last matching tab wins.
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // A tab without a fragment class (MainActivity's "publish") keeps the page shown.
        if (newTab == null || newTab.fragmentClass == null || newTab == lastTab) {
            // Returns the given transaction, possibly null, so nothing is committed. Example: on
            // home, selecting a tab with no class keeps home and lastTab, so selecting home again
            // also does nothing.
            return ft;
        }
        if (ft == null) {
            ft = fragmentManager.beginTransaction();
        }
        if (lastTab != null && lastTab.fragment != null) {
            ft.detach(lastTab.fragment);
        }
        if (newTab.fragment == null) {
            // Added under the tab's tag so onAttachedToWindow can find it again after a restore;
            // later selections reattach this same instance.
            newTab.fragment = Fragment.instantiate(context, newTab.fragmentClass.getName());
            ft.add(android.R.id.tabcontent, newTab.fragment, newTab.tag);
        } else {
            ft.attach(newTab.fragment);
        }
        lastTab = newTab;
        return ft;
    }
}
