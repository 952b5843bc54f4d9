/*
 * Caches one contact row's child views and its reusable click listener, so ContactsAdapter can
 * rebind a recycled row without finding them again.
 */
package com.elvirio.teamgo.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ContactViewHolder {
	RelativeLayout row;
	ImageView avatar;
	TextView name;
	TextView header;
	TextView school;
	ImageView gender;
	ContactClickListener clickListener;

	private ContactViewHolder() {}

	ContactViewHolder(byte b) {
		this();
	}
}
