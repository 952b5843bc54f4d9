/*
 * Tab change callback for MainActivity: the tab with id publish calls create_actnews with a null
 * view; other ids are ignored.
 */
package com.elvirio.teamgo.view.activity;

import android.widget.TabHost;

final class TabChangeListener implements TabHost.OnTabChangeListener {
	@Override
	public final void onTabChanged(String tabId) {
		if (tabId.equals("publish")) {
			activity.create_actnews(null);
		}
	}

	final MainActivity activity;

	TabChangeListener(MainActivity activity) {
		this.activity = activity;
	}
}
