/*
 * Error callback paired with MeFragment's profile requests; it ignores the error, so the fragment
 * keeps its last user.
 */
package com.elvirio.teamgo.view.activity;

import com.android.volley.VolleyError;

final class ProfileErrorListener implements com.android.volley.Response.ErrorListener {

	@Override
	public final void onErrorResponse(VolleyError error) {
	
	}
	
	final MeFragment fragment;

	ProfileErrorListener(MeFragment fragment) {
		this.fragment = fragment;
	}
}
