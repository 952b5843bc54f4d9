/*
 * Opens OtherUserProfileActivity for the contact at the stored position, passing identity 1 and
 * the contact's username as an int under "user".
 */
package com.elvirio.teamgo.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvirio.teamgo.view.activity.profile.OtherUserProfileActivity;

final class ContactClickListener implements View.OnClickListener {
	final ContactsAdapter adapter;
	int position;

	public ContactClickListener(ContactsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putInt("identity", 1);
		// The username must be a numeric string; otherwise parseInt throws NumberFormatException
		// inside the click.
		b.putInt("user", Integer.parseInt(adapter.items.get(position).getUsername()));
		intent.putExtras(b);
		intent.setClass(adapter.context, OtherUserProfileActivity.class);
		adapter.context.startActivity(intent);
	}

}
