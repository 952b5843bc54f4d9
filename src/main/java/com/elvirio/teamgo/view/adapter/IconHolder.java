/*
 * Holds the icon ImageView of one recycled IconAdapter row, along with a reference to its adapter.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;

final class IconHolder {
	ImageView icon;

	final IconAdapter adapter;

	private IconHolder(IconAdapter adapter) {
		this.adapter = adapter;
	}

	IconHolder(IconAdapter adapter, byte b) {
		this(adapter);
	}
}
