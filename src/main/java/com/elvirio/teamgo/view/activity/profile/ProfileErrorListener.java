package com.elvirio.teamgo.view.activity.profile;

import com.android.volley.ac;

/**
 * Error callback for the profile load. It does nothing, so the form stays empty and user stays
 * null.
 */
final class ProfileErrorListener implements com.android.volley.w {
	final CreateProfileActivity activity;
	
	ProfileErrorListener(CreateProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void a(ac error) {
		// load errors are ignored
	}
}
