package com.elvirio.teamgo.view.activity;

import com.android.volley.ac;

final class ProfileErrorListener implements com.android.volley.w {

	/**
	 * Errors are ignored, so the profile already shown stays in place.
	 */
	@Override
	public final void a(ac volleyerror) {
	
	}
	
	final MeFragment fragment;

	ProfileErrorListener(MeFragment mefragment) {
		fragment = mefragment;
	}
}
