/*
 * Toggles the fragment's feed popup on each click: it drops down under the clicked view, or is
 * dismissed if already showing.
 */
package com.elvirio.teamgo.view.activity;

import android.view.View;

import com.elvirio.teamgo.view.activity.actnews.NewsFeedPopupWindow;

final class DropdownClickListener implements android.view.View.OnClickListener {

	@Override
	public final void onClick(View view) {
		NewsFeedPopupWindow popup = fragment.feedPopup;
		if (!popup.isShowing()) {
			// The negative x offset centres the popup under the view: a 300 px popup under a 100
			// px view gives -(150 - 50) = -100.
			popup
					.showAsDropDown(
							view,
							-(popup.getWidth() / 2 - view
									.getWidth() / 2), 0);
		} else {
			popup.dismiss();
		}
	}

	final MainFragment fragment;

	DropdownClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}
}
